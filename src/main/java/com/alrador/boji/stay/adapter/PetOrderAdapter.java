/*
 * Lists the user's pets for choosing on an order, in item_iamge_text_select. Each row shows a
 * rounded pet portrait, the pet name and a selected or unselected icon taken from the item's
 * isSelect flag.
 */
package com.alrador.boji.stay.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.home.bean.UserPetListBean;
import com.alrador.boji.view.GlideRoundTransform;

public class PetOrderAdapter extends BaseQuickAdapter<UserPetListBean.Data, BaseViewHolder> {

    public PetOrderAdapter() {
        super(R.layout.item_iamge_text_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPetListBean.Data item) {
        Glide.with(mContext).load(item.getHeadPortrait())
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 6)))
                .error(R.mipmap.ic_default).into((ImageView) helper.getView(R.id.iv_image));
        ImageView iv_select = helper.getView(R.id.iv_select);
        // Both branches set an icon, so a recycled row always reflects the current item's
        // selection.
        if(item.isSelect()){
            iv_select.setImageResource(R.mipmap.select41);
        }else{
            iv_select.setImageResource(R.mipmap.unselect40);
        }
        helper.setText(R.id.tv_name, item.getPetName());
    }
}
