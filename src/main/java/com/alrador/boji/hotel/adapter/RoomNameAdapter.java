/*
 * Shows one read-only row per room name string. Each row pairs a "房间N" label, with N being the
 * 1-based layout position, with the given name.
 */
package com.alrador.boji.hotel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;

public class RoomNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {



    public RoomNameAdapter() {
        super(R.layout.item_text_room_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final TextView textView = (TextView) helper.getView(R.id.tv_name);
        final TextView tvTag = (TextView) helper.getView(R.id.tv_tag);
        // Numbering follows layout position, so position 0 shows "房间1".
        tvTag.setText("房间" + (helper.getLayoutPosition() + 1));
        textView.setText(item);
    }


}
