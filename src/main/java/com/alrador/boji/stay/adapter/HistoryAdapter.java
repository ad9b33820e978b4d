/*
 * Shows browsing-history entries of shops in item_stay_history. It loads a rounded logo with a
 * default-image fallback, a date header, time, name, city plus area, distance and minimum price.
 * The date header appears only on entries whose isNewDate flag is set, which groups rows by date.
 */
package com.alrador.boji.stay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.stay.bean.HistoryListBean;
import com.alrador.boji.util.MoneyUtil;
import com.alrador.boji.view.GlideRoundTransform;

public class HistoryAdapter extends BaseQuickAdapter<HistoryListBean.Data, BaseViewHolder> {

    public HistoryAdapter() {
        super(R.layout.item_stay_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryListBean.Data item) {
        Glide.with(mContext).load(item.getLogoUrl())
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 6)))
                .error(R.mipmap.ic_default).into((ImageView) helper.getView(R.id.iv_show));
        TextView textView = helper.getView(R.id.tv_year);
        textView.setText(item.getNewDate());
        // Hidden first, so a recycled row that showed a header does not keep it for an entry
        // without one.
        textView.setVisibility(View.GONE);
        if (item.isNewDate()) {
            textView.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_time, item.getNewTime());
        helper.setText(R.id.tv_name, item.getShopName());
        // City and area are joined with no separator.
        helper.setText(R.id.tv_address, item.getCity()+item.getArea());

        // Both numbers are formatted by MoneyUtil.formatMoney with argument 1, then suffixed with
        // km or 元.
        helper.setText(R.id.tv_longth, MoneyUtil.formatMoney(item.getDistance(), 1) + "km");
        helper.setText(R.id.tv_price, MoneyUtil.formatMoney(item.getMinAmount(), 1) + "元");
    }
}
