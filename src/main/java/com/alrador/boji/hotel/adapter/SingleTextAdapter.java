/*
 * Shows each string item as the text of a single-line item_hotel_single_text row.
 */
package com.alrador.boji.hotel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;

public class SingleTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public SingleTextAdapter() {
        super(R.layout.item_hotel_single_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        // Concatenating with "" turns a null item into the text "null" instead of passing null to
        // setText.
        tvContent.setText("" + item);
    }

}
