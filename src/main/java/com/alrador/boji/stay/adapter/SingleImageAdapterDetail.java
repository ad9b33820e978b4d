/*
 * Loads each String item as an image into item_single_image with Glide, falling back to ic_default
 * on error. Unlike SingleImageAdapter, it applies no rounding and no size override.
 */
package com.alrador.boji.stay.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;

/**
 * 详情页显示图片
 */
public class SingleImageAdapterDetail extends BaseQuickAdapter<String, BaseViewHolder> {


    public SingleImageAdapterDetail() {
        super(R.layout.item_single_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_image);
        Glide.with(mContext).load(item).error(R.mipmap.ic_default).into(iv);
    }
}
