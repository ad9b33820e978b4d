/*
 * Renders a list of CommonBean options for a drop-down selector. A selected item gets a visible
 * check icon, the text_FF3266 colour and bold text.
 */
package com.alrador.boji.stay.adapter;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.bean.CommonBean;

public class DropSelectAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {

    /**
     * Captured lazily from the first bound row's TextView, so later binds can restore the layout's
     * own colour and typeface.
     */
    private ColorStateList mDefaultColors;
    private Typeface mDefaultTypeface;

    public DropSelectAdapter() {
        super(R.layout.item_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBean item) {
        helper.setText(R.id.tv_name, item.getTagName());
        TextView textView = helper.getView(R.id.tv_name);
        ImageView iv_select = helper.getView(R.id.iv_select);
        // Runs only on the first bind, so every row is assumed to share the same default text
        // style from item_select.
        if (mDefaultColors == null) {
            mDefaultColors = textView.getTextColors();
            mDefaultTypeface = textView.getTypeface();
        }
        // Reset first so a recycled row never keeps the look of a selected item.
        iv_select.setVisibility(View.GONE);
        textView.setTextColor(mDefaultColors);
        textView.setTypeface(mDefaultTypeface);
        if (item.isSelect()) {
            iv_select.setVisibility(View.VISIBLE);
            // The colour is resolved through the adapter's context on every bind of a selected
            // row.
            textView.setTextColor(mContext.getResources().getColor(R.color.text_FF3266));
            textView.setTypeface(Typeface.DEFAULT_BOLD);//加粗
        }
    }
}
