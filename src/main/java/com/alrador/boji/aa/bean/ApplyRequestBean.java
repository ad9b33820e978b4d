/*
 * Holds the fields of a sign-up as plain private values behind getters and setters. No method
 * checks or converts anything, so each field keeps what the last setter gave it, or its Java
 * default (0, 0.0 or null) if it was never set.
 */
package com.alrador.boji.aa.bean;

/**
 * Body of a sign-up for a meetup (llOrder); authcode is the SMS code.
 */
public class ApplyRequestBean {
    private int meetId;
    private int orderNum;
    /**
     * A double, so an amount such as 0.1 is held as the nearest binary value, not exactly; nothing
     * here rounds it.
     */
    private double orderAmount;
    private String orderContact;
    private String orderPhone;
    private String authcode;

    public int getMeetId() {
        return meetId;
    }

    public void setMeetId(int meetId) {
        this.meetId = meetId;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderContact() {
        return orderContact;
    }

    public void setOrderContact(String orderContact) {
        this.orderContact = orderContact;
    }

    public String getOrderPhone() {
        return orderPhone;
    }

    public void setOrderPhone(String orderPhone) {
        this.orderPhone = orderPhone;
    }

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }
}
