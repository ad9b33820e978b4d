/*
 * Renders signed-up users as RecyclerView rows. Each InfoBean gives a circle-cropped avatar, a
 * nickname and a labelled sign-up time. Taps on the chat icon or the avatar are forwarded to the
 * single OnChatClickListener set with setListener.
 */
package com.alrador.boji.aa.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.aa.bean.InfoBean;

public class CommonJoinedPeopleAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {

    private OnChatClickListener mOnChatClickListener;

    public interface OnChatClickListener{
        /**
         * v is the tapped child view, so the listener tells the chat icon from the avatar by its
         * id.
         */
        void onChatClick(InfoBean infoBean, int position, View v);
    }

    public void setListener(OnChatClickListener onChatClickListener){
        mOnChatClickListener = onChatClickListener;
    }

    public CommonJoinedPeopleAdapter() {
        super(R.layout.item_join_people);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InfoBean info) {
        Glide.with(mContext)
                .load(info.getAvatar())
                .apply(new RequestOptions().circleCrop())
                .error(R.mipmap.default_avatar)
                .into((ImageView) baseViewHolder.getView(R.id.iv_avatar));
        baseViewHolder.setText(R.id.tv_name, info.getNickName());
        baseViewHolder.setText(R.id.tv_date, "报名时间 " + info.getCreateTime());

        // The listener is called without a null check, so setListener must run before any row can
        // be tapped. Click handlers are set again on every bind, so a recycled row reports its
        // current item and position.
        baseViewHolder.getView(R.id.iv_chat).setOnClickListener(v -> {
            mOnChatClickListener.onChatClick(info, baseViewHolder.getLayoutPosition(), baseViewHolder.getView(R.id.iv_chat));
        });

        baseViewHolder.getView(R.id.iv_avatar).setOnClickListener(v -> {
            mOnChatClickListener.onChatClick(info, baseViewHolder.getLayoutPosition(), baseViewHolder.getView(R.id.iv_avatar));
        });
    }
}
