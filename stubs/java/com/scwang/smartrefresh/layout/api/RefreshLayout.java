/* Stand-in for SmartRefreshLayout: what a refresh or load-more listener may call back. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setEnableAutoLoadMore(boolean enabled);
}
