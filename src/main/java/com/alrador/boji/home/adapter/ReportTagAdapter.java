/*
 * Shows each report tag's name next to a checkbox image that is chosen from the tag's click flag.
 */
package com.alrador.boji.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.home.bean.TagsModel;

/**
 * 标签adapter
 */
public class ReportTagAdapter extends BaseQuickAdapter<TagsModel.Tag, BaseViewHolder> {

    public ReportTagAdapter() {
        super(R.layout.item_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagsModel.Tag item) {
        helper.setText(R.id.tag_tv, item.getTagName());
        ImageView checkbox = helper.getView(R.id.checkbox);
        // The image is set from the item on every bind, so a recycled row never keeps the previous
        // tag's check state. Toggling a tag needs the caller to change its flag and refresh the
        // row.
        if (item.isClick()) {
            checkbox.setImageResource(R.mipmap.select41);
        } else {
            checkbox.setImageResource(R.mipmap.unselect41);
        }
    }
}
