/*
 * Pairs the payment screen's callbacks with the presenter's requests. Each Presenter call answers
 * through one or more of the View methods.
 */
package com.alrador.boji.stay.pay;

public interface PayContract {

    interface View extends BaseView {
        void successed(String data);

        void createBankChargeSuccess(BankChargeModel.BankCharge bankCharge);

        /**
         * Also receives the charge, so a failure screen can still show the amount and payment
         * mode.
         */
        void payFailed(int code, String message, BankChargeModel.BankCharge charge);


        void failed(int code, String message);

        void getPleaseTakePaySecondSuccess(long second);

    }

    interface Presenter extends BasePresenter {

        void createBankCharge(String chargeType, String orderId, String amount, String pmodeId, String extra1, String extra2);

        void sendWxPay(String oid);

        void getPleaseTakePaySecond(String orderId);

    }
}
