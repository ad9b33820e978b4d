/*
 * Binds CityBean rows into item_area_select and shows a letter header above the first city of each
 * letter group. convert compares each row's upper-cased first spell with the row above it, reading
 * that row from the list last passed to setNewData. Because of that, rows must be supplied through
 * setNewData before they are bound.
 */
package com.alrador.boji.stay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.stay.bean.CityBean;

import java.util.List;

public class AreaCodeListAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    private boolean isCode = false;
    /**
     * Kept alongside the base adapter's list so convert can look up the previous row's first
     * spell.
     */
    private List<CityBean> data;

    public AreaCodeListAdapter( ) {
        super(R.layout.item_area_select);
    }

    public AreaCodeListAdapter( boolean isCode) {
        super(R.layout.item_area_select);
        this.isCode = isCode;
    }

    @Override
    public void setNewData(List<CityBean> data) {
        this.data = data;
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CityBean item) {
        holder.setText(R.id.txt_name, item.getName());
        String tag = item.getFisrtSpell().toUpperCase();
        int position = holder.getLayoutPosition();
        // With BaseQuickAdapter, setGone(id, true) shows the view and false sets it GONE. For
        // first spells A, A, B: row 0 shows header "A", row 1 hides it, and row 2 shows "B".
        if (position == 0) {
            holder.setGone(R.id.txt_tag, true);
            holder.setText(R.id.txt_tag, tag);
            holder.setGone(R.id.img_line, true);
        } else {
            String lastTag = data.get(position - 1).getFisrtSpell().toUpperCase();
            if (tag.equals(lastTag)){
                holder.setGone(R.id.txt_tag, false);
                holder.setGone(R.id.img_line, false);
            } else {
                holder.setGone(R.id.txt_tag, true);
                holder.setText(R.id.txt_tag, tag);
                holder.setGone(R.id.img_line, true);
            }
        }

    }

}
