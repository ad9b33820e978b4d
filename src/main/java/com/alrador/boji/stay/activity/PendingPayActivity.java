/*
 * Shows a room-booking order that is still waiting for payment and gives it a thirty-minute
 * payment window counted from the order time. initViewsAndEvents registers for EventBus events,
 * reads the order id from the launching intent, wires the back and payment-choice listeners, then
 * requests the order detail. A successful response is parsed into mDetailBean, and setData fills
 * the views and either starts the countdown with the buy button enabled or marks the order
 * expired. The countdown lives in mTimer, which onDestroy cancels along with the EventBus
 * unregistration. A "pay_success_project" event opens UsedAndNotActivity for the same order and
 * closes this screen.
 */
package com.alrador.boji.stay.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.stay.bean.OrderDetailBean;
import com.alrador.boji.stay.pay.VisaPayActivity;
import com.alrador.boji.util.DateUtil;
import com.alrador.boji.util.MoneyUtil;
import com.alrador.boji.view.GlideRoundTransform;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PendingPayActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_time_leave)
    TextView tvTimeLeave;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pet_name)
    TextView tvPetName;
    @BindView(R.id.tv_days1)
    TextView tvDays1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.tv_old_price1)
    TextView tvOldPrice1;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_bg)
    TextView tvBg;

    private CountDownTimer mTimer;
    private String orderId;

    /**
     * The order id travels as the "orderId" extra, and initViewsAndEvents reads it back with the
     * same key, so the two keys must match.
     */
    public static void toActivity(Context context, String orderId) {
        Intent intent = new Intent(context, PendingPayActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initViewsAndEvents() {
        // This registration pairs with the unregister in onDestroy; without it Event never
        // receives the payment-success message.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);
        StatusBarUtil.setTitleHeightMargin(mContext, rlTitle);

        orderId = getIntent().getStringExtra("orderId");
        initListener();
        getData();
    }

    private void getData() {
        HttpManager.getInstance(mContext).getRoomOrderDetail(orderId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String s) {
                // A null body leaves the page unfilled. Failures below show the error message.
                if (s == null) {
                    return;
                }
                // mDetailBean is assigned before setData runs, because setData reads it and the
                // buy click handler checks it.
                mDetailBean = GsonUtil.getGson().fromJson(s, OrderDetailBean.class);
                setData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private OrderDetailBean mDetailBean;

    /**
     * Expects data, the order, the room and a non-empty pet list to be present, and expects both
     * stay dates to split on "-" into at least three parts.
     */
    private void setData() {
        OrderDetailBean.Data data = mDetailBean.getData();
        OrderDetailBean.Data.BojiRoomOrder bojiRoomOrder = data.getBojiRoomOrder();
        OrderDetailBean.Data.BojiShopRoom bojiShopRoom = data.getBojiShopRoom();
        List<OrderDetailBean.Data.UserPetList> userPetList = data.getUserPetList();

        long time = DateUtil.getStringToDate(bojiRoomOrder.getOrderTime());
        long nowTime = System.currentTimeMillis();
        // Despite its name, leftTime is the time elapsed since the order was placed. For example,
        // an order placed 10 minutes ago gives 600000 ms, which is below halfHour (1800000), so
        // the countdown starts with 1200000 ms, or 20 minutes.
        long leftTime = nowTime - time;
        long halfHour = 30 * 60 * 1000;
        if (leftTime > halfHour) {// 已经超时了
            tvTimeLeave.setText("已超时");
            btnBuy.setBackgroundResource(R.drawable.bg_f2f2f2_solid_90);
            btnBuy.setEnabled(false);
        } else {
            startCount(halfHour - leftTime);
            btnBuy.setBackgroundResource(R.drawable.bg_fe4b6a_solid_90);
            btnBuy.setEnabled(true);
        }

        tvRoom.setText(bojiShopRoom.getRoomName());
        // A year-month-day value yields its month and day parts, with any leading zeros kept.
        String[] startDate = bojiRoomOrder.getStartDate().split("-");
        tvStartDate.setText(startDate[1] + "月" + startDate[2] + "日");
        String[] endDate = bojiRoomOrder.getEndDate().split("-");
        tvEndDate.setText(endDate[1] + "月" + endDate[2] + "日");
        tvDays.setText(bojiRoomOrder.getDayCount() + "晚");
        tvDays1.setText("共" + bojiRoomOrder.getDayCount() + "晚");
        tvPrice.setText(bojiShopRoom.getPrice() + "元/");
        // Totals multiply the nightly price by the night count, so a price of 80 over 3 nights
        // shows ¥ followed by formatMoney of 240. The discount line below uses (original − price)
        // × nights, so an original price of 100 gives 60.
        tvPrice1.setText("¥" + MoneyUtil.formatMoney(bojiShopRoom.getPrice() * bojiRoomOrder.getDayCount(), 1));
        tvOldPrice1.setText("¥" + MoneyUtil.formatMoney(bojiShopRoom.getOriginalPrice() * bojiRoomOrder.getDayCount(), 1));
        // setFlags replaces every flag on this paint rather than adding to them.
        tvOldPrice1.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); //中划线 加去锯齿
        tvYouhui.setText("优惠：¥" + MoneyUtil.formatMoney((bojiShopRoom.getOriginalPrice() - bojiShopRoom.getPrice()) * bojiRoomOrder.getDayCount(), 1) + "元");

        // Only the first pet in the list is shown.
        OrderDetailBean.Data.UserPetList userPetList1 = userPetList.get(0);
        Glide.with(mContext).load(userPetList1.getHeadPortrait()).apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 2)).error(R.mipmap.ic_default)).into(ivAvatar);
        tvPetName.setText(userPetList1.getPetName());
        tvName.setText(bojiRoomOrder.getContactsName());
        tvPhone.setText(bojiRoomOrder.getContactsPhone());
        tvArriveTime.setText(bojiRoomOrder.getArriveDate() + " " + bojiRoomOrder.getArriveTime());

        // The listener captures bojiRoomOrder from the current response, and each setData call
        // installs a new listener.
        btnBuy.setOnClickListener(v -> {
            if (mDetailBean == null) {
                return;
            }
            // The order id and user id are passed as strings, together with "14" and the actual
            // amount. The icon chosen in initListener plays no part in this call.
            VisaPayActivity.toActivity(mContext, bojiRoomOrder.getId() + "", "14", bojiRoomOrder.getActuallyAmount(), bojiRoomOrder.getUserId() + "");
        });
    }

    /**
     * A new timer is built only when none exists. Calling this again while a timer runs restarts
     * the existing one with its original duration, not with the new leftTime.
     */
    private void startCount(long leftTime) {
        if (mTimer == null) {
            mTimer = new CountDownTimer(leftTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // Called about once a second. Any exception thrown while formatting is
                        // printed and that tick's text is skipped.
                        tvTimeLeave.setText(DateUtil.formatTime2(millisUntilFinished, ":"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    tvTimeLeave.setText("已超时");
                    btnBuy.setBackgroundResource(R.drawable.bg_f2f2f2_solid_90);
                    btnBuy.setEnabled(false);
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                }
            };
        }
        mTimer.start();
    }


    /**
     * Picking one payment icon deselects the other. The choice is only shown on screen and is
     * stored in no field.
     */
    private void initListener() {
        ivBack.setOnClickListener(v -> {
            finish();
        });
        ivWechat.setOnClickListener(v -> {
            ivWechat.setImageResource(R.mipmap.select41);
            ivAlipay.setImageResource(R.mipmap.unselect41);
        });
        ivAlipay.setOnClickListener(v -> {
            ivWechat.setImageResource(R.mipmap.unselect41);
            ivAlipay.setImageResource(R.mipmap.select41);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean msg) {
        if (msg.getTag().equals("pay_success_project")) {
            UsedAndNotActivity.toActivity(mContext, orderId, 2);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_pending_pay;
    }
}
