/*
 * Renders a user's stay orders in item_stay_order. It shows the shop logo, order number, shop,
 * room, status line, paid amount and a horizontal strip of the pets on the order. The status line
 * shows the refund state only while a refund name is present and the refund status is at most 3.
 * Otherwise it shows the order status, and a pending-payment order (status 1) also shows a
 * countdown to a 30-minute payment deadline.
 */
package com.alrador.boji.stay.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.home.bean.FollowFansListBean;
import com.alrador.boji.stay.bean.OrderListBean;
import com.alrador.boji.util.DateUtil;
import com.alrador.boji.util.MoneyUtil;
import com.alrador.boji.view.GlideRoundTransform;

public class OrderAdapter extends BaseQuickAdapter<OrderListBean.Data, BaseViewHolder> {

    /**
     * Stored by setOnAdapterClickListener; convert does not read it.
     */
    private OnAdapterClickListener mOnAdapterClickListener;

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.mOnAdapterClickListener = onAdapterClickListener;
    }

    public OrderAdapter() {
        super(R.layout.item_stay_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.Data item) {
        Glide.with(mContext).load(item.getShopLogo())
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 8)))
                .error(R.mipmap.ic_default).into((ImageView) helper.getView(R.id.iv_show));

        helper.setText(R.id.tv_order_num, "订单号：" + item.getOrderNum());
        helper.setText(R.id.tv_name, item.getShopName());
        helper.setText(R.id.tv_room, item.getRoomName());
        TextView tv_time_leave = helper.getView(R.id.tv_time_leave);
        TextView tv_status = helper.getView(R.id.tv_status);
        // Hidden on every bind so only a status-1 order shows the countdown on a recycled row.
        tv_time_leave.setVisibility(View.GONE);
        // no refund in progress: show the order status
        if (TextUtils.isEmpty(item.getRefundStatusName()) || item.getRefundStatus() > 3) {
            tv_status.setText(item.getStatusName());
            switch (item.getStatus()) {
                case 0:
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.text_505050));
                    break;
                case 1://待支付
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.text_505050));
                    // The parsed order time is subtracted from System.currentTimeMillis, so it is
                    // treated as epoch milliseconds.
                    long timeDVal = DateUtil.getStringToDate(item.getOrderTime());
                    long currTime = System.currentTimeMillis();
                    long s= (currTime - timeDVal);
                    // 30 * 60 * 1000 is 1,800,000 ms. An order placed 12 minutes ago has s =
                    // 720,000 and shows 1,080,000 ms remaining, formatted by DateUtil.formatTime2
                    // with ":".
                    if (s > 30 * 60 * 1000) {//已经超过30分钟
                        tv_time_leave.setText("支付剩余时间：已超时");
                    } else {
                        String time = DateUtil.formatTime2(30 * 60 * 1000 - s, ":");
                        tv_time_leave.setText("支付剩余时间："+time);
                    }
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
            // Refund statuses 1 to 3 each set text_505050; other values leave the colour
            // unchanged.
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
        helper.setText(R.id.tv_price, MoneyUtil.formatMoney(item.getActuallyAmount(), 1) + "元");
        // A fresh PetOrderShowAdapter and horizontal LinearLayoutManager are built on every bind,
        // so the nested list always shows this order's pets.
        RecyclerView rv = helper.getView(R.id.recycler);
        PetOrderShowAdapter adapter = new PetOrderShowAdapter();
        adapter.addData(item.getPetList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setAdapter(adapter);
        rv.setLayoutManager(layoutManager);


    }

    /**
     * Callbacks for follow, avatar and delete actions; each receives a FollowFansListBean.Data
     * item and its position.
     */
    public interface OnAdapterClickListener {

        void onFollowClick(FollowFansListBean.Data data, int position, TextView tv_follow);

        void onAvatarClick(FollowFansListBean.Data data, int position);

        void onDeleteClick(FollowFansListBean.Data data, int position);
    }
}
