/*
 * Shows the accounts the user follows, taking the by-user avatar and nickname fields of the same
 * data class the fans and friends lists use. The button reads "mutual follow" or "followed". Taps
 * on the button and the avatar go to the listener, which must be set before any tap.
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

public class FollowAdapter extends BaseQuickAdapter<FollowFansListBean.Data,BaseViewHolder> {
    public void setOnAdapterClickListener(OnAdapterClickListener listener) {
        mOnAdapterClickListener = listener;
    }

    private OnAdapterClickListener mOnAdapterClickListener;

    public FollowAdapter() {
        super(R.layout.item_user_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowFansListBean.Data item) {
        Glide.with(mContext).load(item.getByUserAvatar()).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name,item.getByUserNick());
        TextView tv = helper.getView(R.id.tv_follow);
        // Set outside the branch because both states share this background; the text colour is not
        // set anywhere in this adapter.
        tv.setBackgroundResource(R.drawable.bg_f2f2f2_solid_90);
        if (item.isIsEachFollow()) {
            tv.setText("互关");
        } else {
            tv.setText("已关注");
        }
        tv.setOnClickListener((v) -> {
            // The button view is passed along with the item and the position read at tap time.
            mOnAdapterClickListener.onFollowClick(item,helper.getLayoutPosition(),tv);
        });
        helper.getView(R.id.iv_avatar).setOnClickListener((v) -> {
            mOnAdapterClickListener.onAvatarClick(item,helper.getLayoutPosition());
        });
    }

    public interface OnAdapterClickListener{
        void onFollowClick(FollowFansListBean.Data item,int postion,TextView tv);
        void onAvatarClick(FollowFansListBean.Data item,int postion);
    }
}
