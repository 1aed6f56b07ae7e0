// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout; not served).
// The refresh/load-more container as this app's list screens drive it.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    boolean isEnableLoadMore();

    /** Whether reaching the end of the content starts loading more by itself. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /** While set, load more is not started and the footer says there is no more data. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Starts a refresh as a pull would (the listener runs from the main looper); false when refresh is off or busy. */
    boolean autoRefresh();

    /** Starts loading more as a pull-up would (the listener runs from the main looper); false when off, busy or no more data. */
    boolean autoLoadMore();

    ViewGroup getLayout();
}
