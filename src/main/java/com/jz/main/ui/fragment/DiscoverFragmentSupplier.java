/*
 * Routes no-argument callbacks to DiscoverFragment's retry, load-more request and load-more tap
 * actions, according to the kind stored in each instance.
 */
package com.jz.main.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class DiscoverFragmentSupplier implements Function0 {
    public final int kind;
    public final DiscoverFragment fragment;

    public DiscoverFragmentSupplier(DiscoverFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 refreshes and 1 requests more; any other value runs the tap handler.
        switch (kind) {
            case 0:
                return DiscoverFragment.refreshFromRetry(fragment);
            case 1:
                return DiscoverFragment.requestLoadMore(fragment);
            default:
                return DiscoverFragment.onLoadMoreTapped(fragment);
        }
    }
}
