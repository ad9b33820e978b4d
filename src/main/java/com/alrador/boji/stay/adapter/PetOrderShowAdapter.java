/*
 * Renders the pets attached to one order as image-and-name cells in item_iamge_text1. OrderAdapter
 * creates one for each order row to fill its horizontal pet strip.
 */
package com.alrador.boji.stay.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.stay.bean.OrderListBean;

public class PetOrderShowAdapter extends BaseQuickAdapter<OrderListBean.Data.PetList, BaseViewHolder> {


    public PetOrderShowAdapter() {
        super(R.layout.item_iamge_text1);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.Data.PetList item) {
        Glide.with(mContext).load(item.getHeadPortrait())
                .error(R.mipmap.ic_default).into((ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getPetName());
    }
}
