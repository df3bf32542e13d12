/*
 * Implements both listener interfaces in one instance, so the same object can be registered for
 * refresh and for load-more on a RefreshLayout. Each event is forwarded to HomeFragment with the
 * fragment and the layout.
 */
package com.jz.main.ui.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class HomeRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment f) { fragment = f; }

    @Override  public void onRefresh(RefreshLayout layout) { HomeFragment.onRefresh(fragment, layout); }
    @Override  public void onLoadMore(RefreshLayout layout) { HomeFragment.onLoadMore(fragment, layout); }
}
