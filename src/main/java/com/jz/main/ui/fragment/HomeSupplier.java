/*
 * Routes no-argument callbacks to HomeFragment's error retry, empty-state retry and load-more
 * actions by the stored kind.
 */
package com.jz.main.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class HomeSupplier implements Function0 {
    public final int kind;
    public final HomeFragment fragment;

    public HomeSupplier(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 both refresh, from different retry paths; any kind from 2 up loads more.
        switch (kind) {
            case 0:
                return HomeFragment.refreshOnErrorRetry(fragment);
            case 1:
                return HomeFragment.refreshOnEmptyRetry(fragment);
            default:
                return HomeFragment.loadMore(fragment);
        }
    }
}
