// Stand-in for the NetEase IM UIKit (not served): the one-method answer of a UIKit lookup.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
