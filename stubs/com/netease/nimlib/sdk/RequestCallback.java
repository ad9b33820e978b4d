// Stand-in for the NetEase IM SDK (nimlib, not served): the callback a request answers through.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
