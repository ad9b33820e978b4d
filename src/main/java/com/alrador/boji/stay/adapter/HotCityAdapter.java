/*
 * Lists hot-city tags in item_hot_city, showing each tag's name in tv_name.
 */
package com.alrador.boji.stay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.home.bean.TagsModel;

public class HotCityAdapter extends BaseQuickAdapter<TagsModel.Tag, BaseViewHolder> {

    public HotCityAdapter() {
        super(R.layout.item_hot_city);
    }


    @Override
    protected void convert(BaseViewHolder helper, TagsModel.Tag item) {

        helper.setText(R.id.tv_name, item.getTagName());
    }
}
