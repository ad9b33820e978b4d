/*
 * Holds a reply's code, message and yes/no data as plain fields. Nothing here reads code, and data
 * reads false when never set, which looks the same as a real no.
 */
package com.alrador.boji.aa.bean;

/**
 * Reply {code, message, data} whose data is a yes/no answer.
 */
public class BooleanResponseBean {
    private int code;
    private String message;
    private boolean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
