/*
 * Lists nearby pets. Each row shows a picture passed through GlideRoundTransform with 12, the pet
 * name with its breed, the owner's nickname, a distance and a badge for followed users. The
 * greeting button, avatar, name and info block all report to the single chat listener, which must
 * be set before any tap.
 */
package com.alrador.boji.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.bean.UserMapBean;
import com.alrador.boji.view.GlideRoundTransform;

public class HomeNearAdapter extends BaseQuickAdapter<UserMapBean.Data,BaseViewHolder> {

    public void setOnChatClickListener(OnChatClickListener listener) {
        mOnChatClickListener = listener;
    }

    private OnChatClickListener mOnChatClickListener;

    public HomeNearAdapter() {
        super(R.layout.item_home_near);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMapBean.Data item) {
        Glide.with(mContext).load(item.getHeadPortrait()).apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 12))).into((ImageView)helper.getView(R.id.iv_avatar));
        // Name and breed are joined with brackets, so a pet "Milo" of breed "Pug" shows as
        // "Milo(Pug)".
        helper.setText(R.id.tv_name,item.getPetName()+"("+item.getBreed()+")");
        helper.setText(R.id.tv_owner,"主人："+item.getNickName());
        // Hidden first and shown only when followed, so a recycled row never keeps the badge from
        // an earlier followed user.
        helper.getView(R.id.tv_friend).setVisibility(View.GONE);
        if (item.isFollow()){
            helper.getView(R.id.tv_friend).setVisibility(View.VISIBLE);
        }
        // The value is joined as it is, so a distance of 3.5 shows as "3.5km".
        helper.setText(R.id.tv_distance,item.getDistance()+"km");
        // 打招呼
        helper.getView(R.id.btn_hello).setOnClickListener(value -> {
            mOnChatClickListener.onChatClick(item,helper.getLayoutPosition(),helper.getView(R.id.btn_hello));
        });
        // 头像
        helper.getView(R.id.iv_avatar).setOnClickListener(value -> {
            mOnChatClickListener.onChatClick(item,helper.getLayoutPosition(),helper.getView(R.id.iv_avatar));
        });
        // 名字
        helper.getView(R.id.tv_name).setOnClickListener(value -> {
            // Like the info block, this passes the avatar view rather than the tapped view; only
            // the greeting button passes itself.
            mOnChatClickListener.onChatClick(item,helper.getLayoutPosition(),helper.getView(R.id.iv_avatar));
        });
        // 信息
        helper.getView(R.id.ll_info).setOnClickListener(value -> {
            mOnChatClickListener.onChatClick(item,helper.getLayoutPosition(),helper.getView(R.id.iv_avatar));
        });
    }

    public interface OnChatClickListener{
        void onChatClick(UserMapBean.Data item,int position,View iv);
    }
}
