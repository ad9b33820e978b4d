/*
 * Lists stay shops on the home screen in item_stay_home. Each row shows a logo, name, city plus
 * area, service tags in a flow layout capped at two lines, today's open or rest state, distance
 * and minimum price. The service tags come from splitting the shop's scope-of-services text on the
 * full-width comma.
 */
package com.alrador.boji.stay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.stay.bean.StayResponseBean;
import com.alrador.boji.util.MoneyUtil;
import com.alrador.boji.view.taglayout.FlowLayout;
import com.alrador.boji.view.taglayout.TagAdapter;
import com.alrador.boji.view.taglayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class StayAdapter extends BaseQuickAdapter<StayResponseBean.Data, BaseViewHolder> {

    public StayAdapter() {
        super(R.layout.item_stay_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, StayResponseBean.Data item) {
        Glide.with(mContext).load(item.getLogoUrl()).error(R.mipmap.ic_default).into((ImageView) helper.getView(R.id.iv_show));
        // setVisible(false) makes the tag INVISIBLE, so it keeps its space in the layout.
        helper.setVisible(R.id.tv_tag, false);
        helper.setText(R.id.tv_name, item.getShopName());
        helper.setText(R.id.tv_address, item.getCity() + item.getArea());
        // "洗澡，寄养" splits into two tags. A string with no full-width comma becomes one tag, and an
        // empty string yields one empty tag.
        String[] x = item.getScopeOfServices().split("，");
        TagFlowLayout tagFlowLayout = helper.getView(R.id.rv_tag);
        List<String> objects = new ArrayList<>();
        for (int i = 0; i < x.length; i++) {
            objects.add(x[i]);
        }
        // A new TagAdapter is attached on every bind, inflating one item_tag view per service
        // string.
        tagFlowLayout.setAdapter(new TagAdapter<String>(objects) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View mTags = LayoutInflater.from(mContext).inflate(R.layout.item_tag, parent, false);
                ((TextView) mTags.findViewById(R.id.tv_tag)).setText(s);
                return mTags;
            }
        });

        tagFlowLayout.setMaxLines(2);

        TextView textView = helper.getView(R.id.tv_open_state);
        // Only status 1 counts as open with green text; any other value shows the rest text in
        // grey.
        if (item.getBusinessStatus() == 1) {
            textView.setText("今日营业");
            textView.setTextColor(mContext.getResources().getColor(R.color.text_2AC45E));
        } else {
            textView.setText("今日休息");
            textView.setTextColor(mContext.getResources().getColor(R.color.text_ADADAD));
        }
        helper.setText(R.id.tv_longth, MoneyUtil.formatMoney(item.getDistance(), 1) + "km");
        // Unlike the distance, the price gets no unit suffix here.
        helper.setText(R.id.tv_price, MoneyUtil.formatMoney(item.getMinAmount(), 1));
    }

}
