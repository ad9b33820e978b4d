/*
 * Renders recommended hotels from RecommendListBean.Data into item_recommend_stay_hotel cards. It
 * follows the same steps as the hotel list rows: an image, the shop name with city and area, a tag
 * cloud split from the service string, then distance and minimum price. Unlike that list, it has
 * no open-state label and no limit on tag rows.
 */
package com.alrador.boji.hotel.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.hotel.bean.RecommendListBean;
import com.alrador.boji.util.MoneyUtil;
import com.alrador.boji.view.taglayout.FlowLayout;
import com.alrador.boji.view.taglayout.TagAdapter;
import com.alrador.boji.view.taglayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class RecommendHotelAdapter extends BaseQuickAdapter<RecommendListBean.Data, BaseViewHolder> {


    public RecommendHotelAdapter() {
        super(R.layout.item_recommend_stay_hotel);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendListBean.Data item) {
        Glide.with(mContext)
                .load(TextUtils.isEmpty(item.getCoverUrl()) ? item.getLogoUrl() : item.getCoverUrl())
                .error(R.mipmap.ic_default)
                .into((ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_title, item.getShopName());
        helper.setText(R.id.tv_address, item.getCity() + item.getArea());
        // Splits on the full-width comma "，", so "A，B" gives two tags and text without that comma
        // gives one.
        String[] labels = item.getScopeOfServices().split("，");
        TagFlowLayout rvTag = helper.getView(R.id.rv_tag);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            list.add(labels[i]);
        }
        // A new TagAdapter is attached on every bind. Each tag inflates item_tag2, a different
        // layout from the one the hotel list uses.
        rvTag.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag2, parent, false);
                TextView textView = (TextView) view.findViewById(R.id.tv_tag);
                textView.setText(s);
                return view;
            }
        });
        // Both numbers go through MoneyUtil.formatMoney with argument 1. Only distance gets the
        // "km" suffix.
        helper.setText(R.id.tv_distance, MoneyUtil.formatMoney(item.getDistance(), 1) + "km");
        helper.setText(R.id.tv_price, MoneyUtil.formatMoney(item.getMinAmount(), 1));
    }


}
