// Stand-in for the NetEase IM SDK (nimlib, not served): the pending answer of a request.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    /** The answer is delivered on the main thread. */
    void setCallback(RequestCallback<T> callback);
}
