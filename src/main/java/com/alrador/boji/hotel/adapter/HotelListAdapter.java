/*
 * Renders one hotel row per HotelListBean.Data in item_hotel_list_home. For each row it loads the
 * logo, fills in name and location, builds a tag cloud from the service list, colours the
 * open/closed label and shows distance and minimum price. All text is written fresh on every bind,
 * so recycled rows never show the previous item.
 */
package com.alrador.boji.hotel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.hotel.bean.HotelListBean;
import com.alrador.boji.util.MoneyUtil;
import com.alrador.boji.view.taglayout.FlowLayout;
import com.alrador.boji.view.taglayout.TagAdapter;
import com.alrador.boji.view.taglayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HotelListAdapter extends BaseQuickAdapter<HotelListBean.Data, BaseViewHolder> {


    public HotelListAdapter() {
        super(R.layout.item_hotel_list_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelListBean.Data item) {
        // If the logo fails to load, the ic_default mipmap is shown in its place.
        Glide.with(mContext)
                .load(item.getLogoUrl())
                .error(R.mipmap.ic_default)
                .into((ImageView) helper.getView(R.id.iv_show));
        // The tag view is hidden on every bind. This row layout never shows it.
        helper.setVisible(R.id.tv_tag, false);
        helper.setText(R.id.tv_name, item.getShopName());
        helper.setText(R.id.tv_address, item.getCity() + item.getArea());
        // Services come as one string split on the full-width comma "，". For example, "A，B，C"
        // becomes three tags, and a string with no such comma becomes a single tag.
        String[] labels = item.getScopeOfServices().split("，");
        TagFlowLayout rvTag = helper.getView(R.id.rv_tag);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            list.add(labels[i]);
        }
        // A new TagAdapter is set on every bind. Each label inflates its own item_tag view inside
        // the flow layout.
        rvTag.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag, parent, false);
                TextView textView = (TextView) view.findViewById(R.id.tv_tag);
                textView.setText(s);
                return view;
            }
        });
        // Limits the tag cloud to two rows.
        rvTag.setMaxLines(2);
        TextView openState = (TextView) helper.getView(R.id.tv_open_state);
        // Only status 1 gets the open label in green. Any other value shows the resting label in
        // grey.
        if (item.getBusinessStatus() == 1) {  //营业中
            openState.setText("今日营业");
            openState.setTextColor(mContext.getResources().getColor(R.color.text_2AC45E));
        } else {
            openState.setText("今日休息");
            openState.setTextColor(mContext.getResources().getColor(R.color.text_ADADAD));
        }
        // Distance and minimum price both go through MoneyUtil.formatMoney with argument 1.
        // Distance also gets a "km" suffix.
        helper.setText(R.id.tv_longth, MoneyUtil.formatMoney(item.getDistance(), 1) + "km");
        helper.setText(R.id.tv_price, MoneyUtil.formatMoney(item.getMinAmount(), 1));
    }


}
