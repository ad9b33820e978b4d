// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout, 1.x; not served):
// the load-more callback, written from the app's calls.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
