package com.alrador.boji.bean;

/**
 * The backend's plain reply {code, message, data} where data is a string (an id, a URL, or
 * nothing). Code 0 means success.
 */
public class StringResponseBean {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
