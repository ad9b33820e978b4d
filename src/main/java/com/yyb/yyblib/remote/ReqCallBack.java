package com.yyb.yyblib.remote;

/**
 * Result of a request made with OKHttpRequest.requestAsyn. Both methods are called on the main
 * thread.
 */
public interface ReqCallBack<T> {

    /**
     * The server answered with HTTP success; result is the reply body (the envelope
     * {code, message, data}, whatever its code).
     */
    void onReqSuccess(T result);

    /**
     * The request did not get a successful HTTP reply. errorCode is the HTTP status, or
     * OKHttpRequest.ERROR_NETWORK (-1000) when the network failed; errorMsg is a text for the user.
     */
    void onReqFailed(int errorCode, String errorMsg);
}
