// Stand-in for the NetEase IM SDK (nimlib, not served): a pending answer that can be called off.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    /** After abort the callback is not called any more. */
    boolean abort();
}
