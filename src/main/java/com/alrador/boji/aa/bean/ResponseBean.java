package com.alrador.boji.aa.bean;

/**
 * Reply {code, message} whose data is not read; code 0 = ok.
 */
public class ResponseBean {
    private int code;
    private String message;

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
}
