/*
 * Typed form of the order-creation reply: code and message report the outcome, and data holds the
 * order's id, order number, amount to pay and owner. Every field has a getter only, so its value
 * comes from deserialization alone.
 */
package com.alrador.boji.stay.bean;

import java.util.List;

/**
 * The reply of roomOrder/create: the new (unpaid) order.
 */
public class CreateRoomOrderBean {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String orderNum;
        private double actuallyAmount;
        private String userId;

        public int getId() {
            return id;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public double getActuallyAmount() {
            return actuallyAmount;
        }

        public String getUserId() {
            return userId;
        }
    }
}
