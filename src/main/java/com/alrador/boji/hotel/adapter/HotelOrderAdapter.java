/*
 * Renders the user's hotel orders from HotelOrderListBean.Data into item_hotel_order rows. For
 * each row it builds a one-line room summary with the breakfast terms and picks which status text
 * to show. For unpaid orders it also computes a countdown to the 30-minute payment deadline from
 * the current clock. The listener field and its interface only hold a callback object set from
 * outside.
 */
package com.alrador.boji.hotel.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.home.bean.FollowFansListBean;
import com.alrador.boji.hotel.bean.HotelOrderListBean;
import com.alrador.boji.util.DateUtil;
import com.alrador.boji.util.MoneyUtil;
import com.alrador.boji.view.GlideRoundTransform;

public class HotelOrderAdapter extends BaseQuickAdapter<HotelOrderListBean.Data, BaseViewHolder> {

    /**
     * Set through setOnAdapterClickListener. Nothing in convert reads it.
     */
    private OnAdapterClickListener mOnAdapterClickListener;

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener){
        mOnAdapterClickListener = onAdapterClickListener;
    }

    public HotelOrderAdapter() {
        super(R.layout.item_hotel_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelOrderListBean.Data item) {
        // The shop logo is drawn with GlideRoundTransform at radius 8, and ic_default is used if
        // the image fails to load.
        Glide.with(mContext)
                .load(item.getShopLogo())
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 8)))
                .error(R.mipmap.ic_default)
                .into((ImageView) helper.getView(R.id.iv_show));
        helper.setText(R.id.tv_order_num, "订单号：" + item.getOrderNum());
        helper.setText(R.id.tv_name, item.getShopName());
        // The room summary reads as room count, "间，", bed description, "，", then a bracketed
        // breakfast note. For example, 2 rooms with a bed description D gives "2间，D，【早餐：…】".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(item.getRoomExtObj().getRoomNum());
        stringBuilder.append("间，");
        stringBuilder.append(item.getBedInfoDto().getDesc());
        stringBuilder.append("，");
        // Included breakfast with isBreakfastPay() false shows the free text; otherwise the
        // per-person price and breakfast type are shown.
        if(item.getRoomExtObj().isIsBreakfast()){
            if(!item.getRoomExtObj().isBreakfastPay()){
                stringBuilder.append("【早餐：免费提供早餐】");
            }else{
                stringBuilder.append("【早餐：");
                // The breakfast price goes through MoneyUtil.formatMoney with argument 1, followed
                // by the per-person unit and then the breakfast type.
                stringBuilder.append(MoneyUtil.formatMoney(item.getRoomExtObj().getBrekkerPrice(), 1));
                stringBuilder.append("元/人-次");
                stringBuilder.append(item.getRoomExtObj().getBrekkerType());
                stringBuilder.append("早餐】");
            }
        }else{
            stringBuilder.append("【早餐：不提供早餐】");
        }
        helper.setText(R.id.tv_room, stringBuilder.toString());
        TextView tv_time_leave = (TextView) helper.getView(R.id.tv_time_leave);
        TextView tv_status = (TextView) helper.getView(R.id.tv_status);
        // The countdown view is hidden first because rows are recycled. Only the status-1 branch
        // below makes it visible again.
        tv_time_leave.setVisibility(View.GONE);
        // The refund label takes priority only when it is non-empty and the refund status is 3 or
        // lower. For example, refund status 4 with a name falls back to the order status name.
        if (TextUtils.isEmpty(item.getRefundStatusName()) || item.getRefundStatus() > 3) {
            tv_status.setText(item.getStatusName());
            switch (item.getStatus()) {
                case 0:
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.text_505050));
                    break;
                case 1:
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.text_505050));
                    // payment window of 30 minutes from the order time
                    long longValue = DateUtil.getStringToDate(item.getOrderTime());
                    long nowLongValue = System.currentTimeMillis();
                    // cha is the elapsed time in milliseconds since the order was placed. An order
                    // placed 10 minutes ago gives cha = 600000, so 1800000 − 600000 = 1200000 ms
                    // (20 minutes) is passed to formatTime2 with ":" as the separator.
                    long cha = nowLongValue - longValue;
                    // Once the elapsed time passes 1800000 ms, the timed-out text is shown, and
                    // the break skips the countdown formatting.
                    if(cha > 30 * 60 * 1000){
                        tv_time_leave.setText("支付剩余时间：已超时");
                        tv_time_leave.setVisibility(View.VISIBLE);
                        break;
                    }
                    tv_time_leave.setText("支付剩余时间：" + DateUtil.formatTime2(30 * 60 * 1000 - cha, ":"));
                    tv_time_leave.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.text_505050));
                    break;
                case 3:
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.text_505050));
                    break;
            }
        } else {
            tv_status.setText(item.getRefundStatusName());
            // Each refund case sets the same colour. Values outside 1–3 leave the text colour as
            // it was.
            switch (item.getRefundStatus()) {
                case 1:
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.text_505050));
                    break;
                case 2:
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.text_505050));
                    break;
                case 3:
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.text_505050));
                    break;
            }
        }

        // The price is MoneyUtil.formatMoney of the actually-paid amount with argument 1, followed
        // by the yuan unit.
        helper.setText(R.id.tv_price, MoneyUtil.formatMoney(item.getActuallyAmount(), 1) + "元");
        // Shows the stay as the start date, then "至", then the end date, taken as given from the
        // item.
        helper.setText(R.id.tv_date, item.getStartDate() + "至" + item.getEndDate());

    }

    /**
     * Callback contract whose three hooks all take FollowFansListBean.Data items plus a position.
     * The follow hook also passes the TextView.
     */
    public interface OnAdapterClickListener{
        void onAvatarClick(FollowFansListBean.Data data, int position);
        void onFollowClick(FollowFansListBean.Data data, int position, TextView followView);
        void onDeleteClick(FollowFansListBean.Data data, int position);
    }
}
