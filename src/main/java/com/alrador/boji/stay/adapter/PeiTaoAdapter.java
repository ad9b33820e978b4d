/*
 * Shows a grid or list of ListResponseBean.Data entries in item_iamge_text, each with a tag name
 * and a Glide-loaded cover. The item background in rl_all is kept unless setShowBg(false) was
 * called.
 */
package com.alrador.boji.stay.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.bean.ListResponseBean;

public class PeiTaoAdapter extends BaseQuickAdapter<ListResponseBean.Data, BaseViewHolder> {


    public PeiTaoAdapter() {
        super(R.layout.item_iamge_text);
    }

    /**
     * Read on every bind, so it should be set before rows are bound.
     */
    private boolean showBg = true;

    public void setShowBg(boolean showBg) {
        this.showBg = showBg;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListResponseBean.Data item) {
        helper.setText(R.id.tv_name, item.getTagName());
        Glide.with(mContext).load(item.getCoverUrl()).into((ImageView) helper.getView(R.id.iv_image));
        RelativeLayout rl_all = helper.getView(R.id.rl_all);
        // Only clears the background; a true value leaves whatever background the view already
        // has.
        if (!showBg)
            rl_all.setBackground(null);
    }
}
