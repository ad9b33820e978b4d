// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout, 1.x; not served):
// the RefreshLayout interface that the refresh/load-more listeners receive, written from the app's
// calls. SmartRefreshLayout implements it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a refresh (the list was reloaded); allows load-more again after a "no more data". */
    RefreshLayout finishRefresh();

    /** Ends a load-more that succeeded. */
    RefreshLayout finishLoadMore();

    /** Ends a load-more; {@code success} false marks it as failed. */
    RefreshLayout finishLoadMore(boolean success);

    /** Ends a load-more and stops further load-more until the next refresh. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Starts a refresh as if pulled: the refresh listener is called once the layout is on screen. */
    boolean autoRefresh();
}
