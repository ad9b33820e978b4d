// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout, 1.x; not served):
// the combined refresh and load-more callback that the app's screens implement.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
