/*
 * Shows price options as plain text in item_text_price, colouring the selected option text_main
 * and all others text_050505.
 */
package com.alrador.boji.stay.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.bean.ListResponseBean;

public class PriceAdapter extends BaseQuickAdapter<ListResponseBean.Data, BaseViewHolder> {

    public PriceAdapter() {
        super(R.layout.item_text_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListResponseBean.Data item) {
        TextView tv_time = helper.getView(R.id.tv_content);
        tv_time.setText(item.getTagName());
        // Both branches set a colour, so recycled rows never keep a stale highlight.
        if (item.isSelect()) {
            tv_time.setTextColor(mContext.getResources().getColor(R.color.text_main));
        } else {
            tv_time.setTextColor(mContext.getResources().getColor(R.color.text_050505));
        }

    }
}
