/*
 * Lists PoiItemV2 location results, showing each item's title and snippet, and passes only the
 * title of a tapped row to the OnItemListener.
 */
package com.alrador.boji.dairy.adapter;

import com.amap.api.services.core.PoiItemV2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;

public class LocationListAdapter extends BaseQuickAdapter<PoiItemV2, BaseViewHolder> {
    private OnItemListener mOnItemListener;

    public LocationListAdapter() {
        super(R.layout.item_location_list);
    }

    public void setListener(OnItemListener l) {
        this.mOnItemListener = l;
    }

    @Override
    protected void convert(BaseViewHolder holder, PoiItemV2 item) {
        holder.setText(R.id.text, item.getTitle());
        holder.setText(R.id.text1, item.getSnippet());
        // The listener is called without a null check, so setListener must run before rows are
        // tapped. The snippet is not passed on.
        holder.getView(R.id.rl_item).setOnClickListener(e -> mOnItemListener.onItemClickListener(item.getTitle()));
    }

    public interface OnItemListener {
        void onItemClickListener(String text);
    }
}
