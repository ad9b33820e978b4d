package com.alrador.boji.stay.pay;

import java.io.Serializable;

/**
 * The reply of createBankCharge: {code, message, data} where data is the charge record the server
 * made for an order (oid, amount, pay mode, and the charge type: 14 stay order, 15 hotel order).
 */
public class BankChargeModel {
    private int code;
    private String message;
    private BankCharge data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public BankCharge getData() {
        return data;
    }

    public static class BankCharge implements Serializable {
        private String oid;
        private double amount;
        private String pmodeId;
        private int type;

        public String getOid() {
            return oid;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getPmodeId() {
            return pmodeId;
        }

        public void setPmodeId(String pmodeId) {
            this.pmodeId = pmodeId;
        }

        public int getType() {
            return type;
        }
    }
}
