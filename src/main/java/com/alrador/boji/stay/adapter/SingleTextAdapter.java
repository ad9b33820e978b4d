/*
 * Shows search results in item_single_text. Each row pairs the result's description text with its
 * type name as a tag.
 */
package com.alrador.boji.stay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.stay.bean.SearchBean;

public class SingleTextAdapter extends BaseQuickAdapter<SearchBean.Data, BaseViewHolder> {


    public SingleTextAdapter() {
        super(R.layout.item_single_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.Data item) {
        helper.setText(R.id.tv_name, item.getDescInfo());
        helper.setText(R.id.tv_tag, item.getTypeName());
    }
}
