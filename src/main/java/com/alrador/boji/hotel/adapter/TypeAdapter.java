/*
 * Renders selectable type chips from ListResponseBean.Data. The label gets a suffix when the type
 * is 58, and the text colour and background follow the item's select flag.
 */
package com.alrador.boji.hotel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.bean.ListResponseBean;

public class TypeAdapter extends BaseQuickAdapter<ListResponseBean.Data, BaseViewHolder> {

    public TypeAdapter() {
        super(R.layout.item_type_select);
    }


    @Override
    protected void convert(BaseViewHolder helper, ListResponseBean.Data item) {
        TextView textView = (TextView) helper.getView(R.id.tv_content);
        // Only items whose getType() is exactly 58 get the "只" character appended after the tag
        // name.
        if (item.getType() == 58) {
            textView.setText(item.getTagName() + "只");
        } else {
            textView.setText(item.getTagName());
        }
        // Colour and background are both set on every bind for selected and unselected states. A
        // recycled chip therefore never keeps its earlier look: white on bg_fe4b6a_solid_2 when
        // selected, black on bg_f4f4f4_solid_2 otherwise.
        textView.setTextColor(mContext.getResources().getColor(item.isSelect() ? R.color.white : R.color.black));
        textView.setBackgroundResource(item.isSelect() ? R.drawable.bg_fe4b6a_solid_2 : R.drawable.bg_f4f4f4_solid_2);
    }


}
