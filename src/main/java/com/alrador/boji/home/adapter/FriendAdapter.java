/*
 * Shows a friend list in the shared follow row, with the user avatar, nickname, a visible close
 * icon and a grey button that always reads "send private message". Taps on the button, avatar and
 * close icon each call the listener with the item and the row position at tap time, so the
 * listener must be set first.
 */
package com.alrador.boji.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.home.bean.FollowFansListBean;

public class FriendAdapter extends BaseQuickAdapter<FollowFansListBean.Data,BaseViewHolder> {
    public void setOnAdapterClickListener(OnAdapterClickListener listener) {
        mOnAdapterClickListener = listener;
    }

    private OnAdapterClickListener mOnAdapterClickListener;

    public FriendAdapter() {
        super(R.layout.item_user_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowFansListBean.Data item) {
            Glide.with(mContext).load(item.getUserAvatar()).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_name,item.getUserNick());
            // Shown on every bind and never hidden here, so each friend row offers the delete
            // action.
            helper.setVisible(R.id.iv_close,true);
        TextView tv = helper.getView(R.id.tv_follow);
        tv.setBackgroundResource(R.drawable.bg_f2f2f2_solid_90);
        tv.setText("发私信");
        tv.setOnClickListener((v) -> {
            // The messaging button reports through onFollowClick, so the listener alone decides
            // what this tap does.
            mOnAdapterClickListener.onFollowClick(item,helper.getLayoutPosition(),tv);
        });
        helper.getView(R.id.iv_avatar).setOnClickListener((v) -> {
            mOnAdapterClickListener.onAvatarClick(item,helper.getLayoutPosition());
        });
        helper.getView(R.id.iv_close).setOnClickListener((v) -> {
            mOnAdapterClickListener.onDeleteClick(item,helper.getLayoutPosition());
        });
    }

    public interface OnAdapterClickListener{
        void onFollowClick(FollowFansListBean.Data item,int postion,TextView tv);
        void onAvatarClick(FollowFansListBean.Data item,int postion);
        void onDeleteClick(FollowFansListBean.Data item,int postion);
    }
}
