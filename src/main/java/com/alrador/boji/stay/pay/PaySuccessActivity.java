/*
 * Shows a payment-succeeded screen for one charge and tells the rest of the app through EventBus
 * when the user leaves it. The launcher puts the charge, and optionally a userId, into the intent.
 * initViewsAndEvents fills the labels and, for charge types 14 and 15, relabels the finish button
 * to view the order. onViewClicked posts the event, opens the matching order list for those types,
 * then finishes.
 */
package com.alrador.boji.stay.pay;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.hotel.activity.HotelOrderActivity;
import com.alrador.boji.stay.activity.StayOrderActivity;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.CommonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.oid_tv)
    TextView oidTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.finish_tv)
    TextView finishTv;
    private BankChargeModel.BankCharge data;
    private String userId;

    public static void toActivity(Context activity, BankChargeModel.BankCharge data) {
        if (!ClickUtils.isFastClick()) return;
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * Same as the two-argument form plus a userId extra; without that extra, userId reads back as
     * null.
     */
    public static void toActivity(Context activity, BankChargeModel.BankCharge data, String userId) {
        if (!ClickUtils.isFastClick()) return;
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));

        tvTitle.setText("支付成功");
        data = (BankChargeModel.BankCharge) getIntent().getSerializableExtra("data");
        userId = getIntent().getStringExtra("userId");

        //14 民宿订单
        //15 酒店订单

        if (data.getType() == 14) {
            finishTv.setText("查看订单");
        }

        if (data.getType() == 15) {
            finishTv.setText("查看订单");
        }

        oidTv.setText(data.getOid());
        moneyTv.setText(CommonUtil.doubleTrans(data.getAmount()) + "元");
        // Anything other than the exact string wxpay is shown as balance payment.
        if (data.getPmodeId().equals("wxpay")) {
            typeTv.setText("微信支付");
        } else {
            typeTv.setText("余额支付");
        }


    }

    @OnClick({R.id.back_iv, R.id.finish_tv})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back_iv: {
                EventBean eventBean = new EventBean();
                // Both buttons post the same tag, so listeners react the same way whether the user
                // backs out or taps finish.
                eventBean.setTag("pay_success_project");
                EventBus.getDefault().post(eventBean);

                finish();
                break;
            }


            case R.id.finish_tv: {

                EventBean eventBean = new EventBean();
                eventBean.setTag("pay_success_project");
                EventBus.getDefault().post(eventBean);

                // Type 14 opens the stay order list and type 15 the hotel order list; any other
                // type only finishes.
                if (data.getType() == 14) {
                    StayOrderActivity.toActivity(this);
                }

                if (data.getType() == 15) {
                    HotelOrderActivity.toActivity(this);

                }
                // Finishes after starting the order screen, so this screen is removed from the
                // back stack.
                finish();
                break;
            }


        }
    }

}
