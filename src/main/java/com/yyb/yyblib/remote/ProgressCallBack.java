package com.yyb.yyblib.remote;

import okhttp3.Call;

/**
 * Result and progress of an upload made with OKHttpRequest.upLoadFile. All methods are called on a
 * worker thread.
 */
public interface ProgressCallBack<T> {

    /**
     * The call that carries the upload, handed over before it is sent (it can be cancelled).
     */
    void onCall(Call call);

    /**
     * @param total     bytes of the whole request body
     * @param remaining bytes still to be sent
     * @param done      true once everything was sent
     */
    void onProgress(long total, long remaining, boolean done);

    /**
     * The server answered with HTTP success; result is the reply body as a String.
     */
    void onReqSuccess(T result);

    void onReqFailed(int errorCode, String errorMsg);
}
