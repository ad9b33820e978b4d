/*
 * Shows a payment-failed screen for one charge. The static launcher puts the charge into the
 * intent, and initViewsAndEvents reads it back to fill the order id, formatted amount and
 * payment-mode labels. Both the back and finish buttons only close the screen.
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
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.CommonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

public class PayFailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.oid_tv)
    TextView oidTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    private BankChargeModel.BankCharge data;

    /**
     * Starts the screen only when ClickUtils.isFastClick returns true; otherwise the call is
     * ignored. The charge travels as a Serializable extra under the key data.
     */
    public static void toActivity(Context activity, BankChargeModel.BankCharge data) {
        if (!ClickUtils.isFastClick()) return;
        Intent intent = new Intent(activity, PayFailActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_pay_fail;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));

        tvTitle.setText("支付失败");
        // Reads the charge under the same key that toActivity wrote.
        data = (BankChargeModel.BankCharge) getIntent().getSerializableExtra("data");

        oidTv.setText(data.getOid());
        moneyTv.setText(CommonUtil.doubleTrans(data.getAmount()) + "元");
        // Any mode other than the exact string wxpay is labelled as balance payment.
        if (data.getPmodeId().equals("wxpay")) {
            typeTv.setText("微信支付");
        } else {
            typeTv.setText("余额支付");
        }


    }

    @OnClick({R.id.back_iv, R.id.finish_tv})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.finish_tv:
                finish();
                break;
        }
    }

}
