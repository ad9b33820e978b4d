/*
 * Typed view of the payment-request reply: code and message report whether the server built the
 * request. DataBean carries partnerId, prepayId, nonceStr, timestamp and sign as strings, and
 * these must be copied into the pay request unchanged, since changing any signed field breaks the
 * signature.
 */
package com.alrador.boji.stay.pay;

/**
 * The reply of sendWxPay: the signed fields of a WeChat PayReq for one charge.
 */
public class PayReqModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timestamp;
        private String sign;

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
