/*
 * Shows a user's pets as selectable rounded avatars, each on one of two backgrounds chosen by the
 * item's isSelect flag, with the pet name added only after showName(true).
 */
package com.alrador.boji.help.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.alrador.boji.home.bean.UserPetListBean;
import com.alrador.boji.view.GlideRoundTransform;

public class SelectPetAdapter extends BaseQuickAdapter<UserPetListBean.Data, BaseViewHolder> {

    /**
     * Read during convert, so changing it affects only rows bound later; visible rows need a
     * refresh to change.
     */
    private boolean showName;

    public SelectPetAdapter() {
        super(R.layout.item_walk_dog_select);
    }

    public void showName(boolean show) {
        showName = show;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPetListBean.Data item) {
        RoundTextView rtv_bg = helper.getView(R.id.rtv_bg);
        RoundTextView rtv_bg1 = helper.getView(R.id.rtv_bg1);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        // All three views start hidden because rows are recycled, and convert then turns on only
        // what the current item needs.
        rtv_bg.setVisibility(View.GONE);
        rtv_bg1.setVisibility(View.GONE);
        tv_name.setVisibility(View.GONE);

        if (showName){
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(item.getPetName());
        }

        // Exactly one background is visible: rtv_bg1 when the pet is selected, rtv_bg otherwise.
        if (item.isSelect()){
            rtv_bg1.setVisibility(View.VISIBLE);
        }else {
            rtv_bg.setVisibility(View.VISIBLE);
        }
        // The avatar is rounded through GlideRoundTransform and falls back to default_round_avatar
        // if loading fails.
        Glide.with(mContext)
                .load(item.getHeadPortrait())
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext,10)))
                .error(R.mipmap.default_round_avatar)
                .into(iv_avatar);
    }
}
