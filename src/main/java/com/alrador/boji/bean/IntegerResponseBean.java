package com.alrador.boji.bean;

/**
 * Reply {code, message, data} whose data is a number, such as the id of a new comment.
 */
public class IntegerResponseBean {
    private int code;
    private String message;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}
