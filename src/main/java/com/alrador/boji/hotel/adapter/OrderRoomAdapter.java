/*
 * Lists one editable guest-name row per room and keeps what the user types in a shared map keyed
 * by row position. Each bind labels the row "房间N", takes the previous TextWatcher off the recycled
 * EditText, restores any saved text and attaches a new watcher. The watcher then writes later
 * edits back into the map. Callers read the collected names from the public contents field.
 */
package com.alrador.boji.hotel.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;

import java.util.HashMap;

public class OrderRoomAdapter extends BaseQuickAdapter<String, BaseViewHolder> {



    public OrderRoomAdapter() {
        super(R.layout.item_order_room_name);
    }

    /**
     * Holds typed names by layout position. Entries are written only by the watcher, so positions
     * never edited have no entry. Outside code reading this map sees the live data.
     */
    public HashMap<Integer, String> contents = new HashMap<>();

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        AppCompatEditText etName = (AppCompatEditText) helper.getView(R.id.et_name);
        // Room labels count from 1: layout position 0 shows "房间1".
        tvName.setText("房间" + (helper.getLayoutPosition() + 1));
        // The previous watcher is kept in the view's tag under the et_name key. Without removing
        // it, every rebind of a recycled row would stack one more watcher on the same field.
        Object oldWatcher = etName.getTag(R.id.et_name);
        if (oldWatcher instanceof TextWatcher) {
            etName.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Restoring the text before attaching the new watcher keeps this setText from writing back
        // into the map. A position with no entry gets null, which TextView shows as empty.
        etName.setText(contents.get(helper.getLayoutPosition()));
        MyTextChangedListener watcher = new MyTextChangedListener(helper, contents);
        etName.addTextChangedListener(watcher);
        // Saves the watcher so the next bind of this view can remove it.
        etName.setTag(R.id.et_name, watcher);
    }

    private class MyTextChangedListener implements TextWatcher {
        public BaseViewHolder holder;
        public HashMap<Integer, String> contents;

        public MyTextChangedListener(BaseViewHolder helper, HashMap<Integer, String> hashMap) {
            holder = helper;
            contents = hashMap;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (holder != null && contents != null) {
                // The position is read when the text changes, not when the row was bound. The
                // saved text therefore follows the holder's current position.
                int position = holder.getLayoutPosition();
                contents.put(position, s.toString());
            }
        }
    }
}
