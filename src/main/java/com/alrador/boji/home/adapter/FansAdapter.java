/*
 * Shows a fans list in the shared follow row, with each fan's avatar, nickname, close icon and a
 * follow button styled by whether the follow is mutual. Taps on the button, avatar and close icon
 * all go to one listener with the item and its row position, so the caller must set that listener
 * before any row is tapped.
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

public class FansAdapter extends BaseQuickAdapter<FollowFansListBean.Data,BaseViewHolder> {
    public void setOnAdapterClickListener(OnAdapterClickListener listener) {
        mOnAdapterClickListener = listener;
    }

    private OnAdapterClickListener mOnAdapterClickListener;

    public FansAdapter() {
        super(R.layout.item_user_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowFansListBean.Data item) {
            Glide.with(mContext).load(item.getUserAvatar()).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_name,item.getUserNick());
            helper.setVisible(R.id.iv_close,true);
        TextView tv = helper.getView(R.id.tv_follow);
        // Mutual fans get a grey button reading "mutual follow"; others get a red one reading
        // "follow back". Both branches set text, background and colour, so a recycled row keeps
        // nothing from its last item.
        if (item.isIsEachFollow()) {
            tv.setText("互关");
            tv.setBackgroundResource(R.drawable.bg_f2f2f2_solid_90);
            tv.setTextColor(mContext.getResources().getColor(R.color.text_151515));
        } else {
            tv.setText("回关");
            tv.setBackgroundResource(R.drawable.bg_fe4b6a_solid_90);
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        tv.setOnClickListener((v) -> {
            // The position is read at tap time, not at bind time, so it follows rows moved by
            // later inserts or removals.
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
