/*
 * Holds an order creation reply as a status code, a message and a Data record with the order's id,
 * actuallyAmount and userId; every field is private with a getter only, so a field never set keeps
 * 0 or null.
 */
package com.alrador.boji.hotel.bean;

/**
 * Reply of the hotel order creation (hotelOrder/create): the new, unpaid order.
 */
public class CreateHotelOrderBean {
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
        private long id;
        private double actuallyAmount;
        private long userId;

        public long getId() {
            return id;
        }

        public double getActuallyAmount() {
            return actuallyAmount;
        }

        public long getUserId() {
            return userId;
        }
    }
}
