/*
 * Runs the network side of payment for a PayContract.View. It asks HttpManager to create a charge,
 * fetch WeChat prepay data or read a countdown value, parses each JSON reply and answers through
 * the view's callbacks. For WeChat, the prepay fields are copied into a PayReq and handed to the
 * WeChat SDK.
 */
package com.alrador.boji.stay.pay;

import android.content.Context;

import com.alrador.boji.activity.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.GsonUtil;

import org.json.JSONObject;

public class PayPresenter extends AbstractPresenter implements PayContract.Presenter {

    /**
     * Null after detachView; every callback checks it before use.
     */
    private PayContract.View mView;


    public PayPresenter(PayContract.View view) {
        mView = view;
    }

    @Override
    public void createBankCharge(String chargeType, String orderId, String amount, String pmodeId, String couponid, String bonusId) {
        httpManager.createBankCharge(chargeType, orderId, amount, pmodeId, couponid, bonusId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (mView != null) {
                    BankChargeModel data = GsonUtil.getGson().fromJson(result, BankChargeModel.class);
                    // A reply with a nonzero code is handled like a transport failure, so the view
                    // gets payFailed in either case.
                    if (data.getCode() != 0) {
                        onReqFailed(data.getCode(), data.getMessage());
                        return;
                    }
                    mView.createBankChargeSuccess(data.getData());
                }

            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                if (mView != null) {
                    // The server returned no charge, so one is built from the request's own amount
                    // and payment mode to give the failure screen values to show; the order id
                    // stays unset. Example: amount "12.5" becomes 12.5.
                    BankChargeModel.BankCharge bankCharge = new BankChargeModel.BankCharge();
                    bankCharge.setAmount(Double.parseDouble(amount));
                    bankCharge.setPmodeId(pmodeId);
                    mView.payFailed(errorCode, errorMsg, bankCharge);
                }
            }
        });
    }

    @Override
    public void sendWxPay(String oid) {
        httpManager.sendWxPay(oid, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Only an attached view that is a BaseActivity is handled here; any other view
                // gets neither a success nor a failure callback for a successful HTTP reply.
                if (mView != null && mView instanceof BaseActivity) {
                    ((BaseActivity) mView).closeLoadingDialog();
                    PayReqModel payReqModel = GsonUtil.getGson().fromJson(result, PayReqModel.class);
                    if (payReqModel.getCode() != 0) {
                        onReqFailed(payReqModel.getCode(), payReqModel.getMessage());
                        return;
                    }

                    // Launches WeChat before telling the view; successed then receives the raw
                    // JSON reply.
                    wXPay(payReqModel.getData());

                    mView.successed(result);

                }

            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                if (mView != null) {
                    mView.failed(errorCode, errorMsg);
                }
            }
        });
    }


    @Override
    public void getPleaseTakePaySecond(String orderId) {
        httpManager.getPleaseTakePaySecond(orderId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

                if (mView != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optLong returns 0 when data is missing or not numeric, so the view gets
                        // 0 rather than an error.
                        long second = jsonObject.optLong("data");
                        mView.getPleaseTakePaySecondSuccess(second);
                    } catch (Exception e) {
                        // Unparsable JSON is reported with code -1000 and the parser's message.
                        mView.failed(-1000, e.getMessage());
                    }
                }

            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                if (mView != null) {

                    mView.failed(errorCode, errorMsg);
                }
            }
        });
    }

    private void wXPay(PayReqModel.DataBean data) {
        // The view is cast to Context, so it must be a Context such as an Activity.
        IWXAPI api = WXAPIFactory.createWXAPI((Context) mView, null);
        api.registerApp("WX_APP_ID_PLACEHOLDER");

        PayReq request = new PayReq();
        request.appId = "WX_APP_ID_PLACEHOLDER";
        request.partnerId = data.getPartnerId();
        request.prepayId = data.getPrepayId();
        // Fixed package value; the partner, prepay, nonce, timestamp and sign fields come straight
        // from the server reply.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNonceStr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();

        api.sendReq(request);
    }


    @Override
    public void detachView() {
        // Call this when the screen goes away; replies that arrive later are then dropped.
        this.mView = null;
    }
}
