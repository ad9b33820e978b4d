/*
 * Order payment screen. The user picks WeChat or balance payment, and tapping pay asks
 * PayPresenter to create a charge. Balance payment then goes straight to the success screen.
 * WeChat payment fetches prepay data and hands off to the WeChat app, and its outcome comes back
 * through the PayUtils listener set in setListener.
 */
package com.alrador.boji.stay.pay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.CommonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

public class VisaPayActivity extends BaseActivity implements PayContract.View {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.amount_tv)
    TextView amountTv;


    @BindView(R.id.wx_pay_ck)
    CheckBox wxPayCk;

    @BindView(R.id.back_pay_ck)
    CheckBox backPayCk;
    @BindView(R.id.pay_tv)
    TextView payTv;

    private String orderId;// 订单号
    /**
     * Overwritten by the intent extra in initViewsAndEvents; if the launcher passed none, it
     * becomes null.
     */
    private String chargeType = "4";
    /**
     * Chosen on each pay tap and read again in createBankChargeSuccess to decide the next step.
     */
    private String payType;

    private String userId;
    /**
     * Saved when the charge is created so the WeChat listener callbacks can pass it on; null
     * before then.
     */
    private BankChargeModel.BankCharge bankCharge;
    private PayPresenter presenter;
    private double amount;

    public static void toActivity(Context activity, String orderId, String chargeType, double amount) {
        if (!ClickUtils.isFastClick()) return;
        Intent intent = new Intent(activity, VisaPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("chargeType", chargeType);
        intent.putExtra("amount", amount);

        activity.startActivity(intent);
    }

    /**
     * accountBalance is stored under the amount key, so it becomes the amount that is charged.
     */
    public static void toActivity(Context activity, String orderId, String chargeType, double accountBalance, String userId) {
        if (!ClickUtils.isFastClick()) return;
        Intent intent = new Intent(activity, VisaPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("chargeType", chargeType);
        intent.putExtra("amount", accountBalance);
        intent.putExtra("userId", userId);

        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_visa_pay;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));

        tvTitle.setText("订单支付");
        presenter = new PayPresenter(this);
        orderId = getIntent().getStringExtra("orderId");
        chargeType = getIntent().getStringExtra("chargeType");
        userId = getIntent().getStringExtra("userId");

        // Defaults to 0 when absent; an amount of 0 forces balance payment on tap.
        amount = getIntent().getDoubleExtra("amount", 0);
        amountTv.setText(CommonUtil.doubleTrans(amount));

        setListener();
    }

    private void setListener() {

        PayUtils.setOnWXPayListener(new PayUtils.OnWXPayListener() {
            @Override
            public void OnWXPaySuccess() {

                // Only success finishes this screen; on failure it stays open beneath the failure
                // screen.
                PaySuccessActivity.toActivity(mContext, bankCharge, userId);
                finish();
            }

            @Override
            public void OnWXPayFailed() {

                PayFailActivity.toActivity(mContext, bankCharge);
            }

            @Override
            public void OnWXPayCancel() {

                showMessage("取消支付");
            }
        });

        // The two listeners keep the boxes mutually exclusive when one is checked. Unchecking a
        // box does not check the other, so both can end up unchecked.
        wxPayCk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                wxPayCk.setChecked(true);
                backPayCk.setChecked(false);
            }
        });
        backPayCk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                wxPayCk.setChecked(false);
                backPayCk.setChecked(true);
            }
        });
    }


    @OnClick({R.id.back_iv, R.id.wx_pay_rl, R.id.back_pay_rl, R.id.pay_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.wx_pay_rl:
                wxPayCk.setChecked(true);
                backPayCk.setChecked(false);
                break;
            case R.id.back_pay_rl:
                wxPayCk.setChecked(false);
                backPayCk.setChecked(true);
                break;

            case R.id.pay_tv:


                if (wxPayCk.isChecked()) {
                    // Example: WeChat checked with amount 0 sends balance, and WeChat checked with
                    // amount 88 sends wxpay. Balance checked, or neither box checked, sends
                    // balance.
                    if (amount == 0) {
                        payType = "balance";
                    } else {
                        payType = "wxpay";
                    }
                } else {
                    payType = "balance";
                }

                // balance 余额，  wxpay 微信；两种都先创建支付单
                showLoadingDialog();
                // The amount is sent as text from CommonUtil.doubleTrans, and the last two
                // arguments are empty strings.
                presenter.createBankCharge(chargeType, orderId,
                        CommonUtil.doubleTrans(amount), payType, "", "");
                break;


        }
    }

    @Override
    public void successed(String data) {

    }

    @Override
    public void createBankChargeSuccess(BankChargeModel.BankCharge bankCharge) {

        closeLoadingDialog();
        this.bankCharge = bankCharge;

        // Balance payment needs no second step; WeChat payment needs prepay data for the new
        // charge's id.
        if (TextUtils.equals(payType, "balance")) {

            PaySuccessActivity.toActivity(mContext, bankCharge, userId);
            finish();
        } else {
            // 微信支付
            presenter.sendWxPay(bankCharge.getOid());
        }

    }

    @Override
    public void payFailed(int errorCode, String errorMsg, BankChargeModel.BankCharge charge) {
        // Closes the dialog opened on the pay tap; this screen stays open beneath the failure
        // screen.
        closeLoadingDialog();
        showMessage(errorMsg);
        PayFailActivity.toActivity(mContext, charge);
    }


    @Override
    public void failed(int errorCode, String errorMsg) {

        // Errors from the WeChat prepay request end this screen after the message is shown.
        closeLoadingDialog();
        showMessage(errorMsg);
        finish();
    }

    @Override
    public void getPleaseTakePaySecondSuccess(long second) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static listener so it no longer holds this activity, then stops presenter
        // replies from reaching it.
        PayUtils.destroyListener();
        presenter.detachView();
    }


}
