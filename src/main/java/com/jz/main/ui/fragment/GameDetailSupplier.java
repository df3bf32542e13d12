/*
 * Routes no-argument callbacks to GameDetailFragment, either running an action such as a retry or
 * returning a value such as a view-model factory.
 */
package com.jz.main.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class GameDetailSupplier implements Function0 {
    public final int kind;
    public final GameDetailFragment fragment;

    public GameDetailSupplier(GameDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kinds 2 and 3 build factories, which are returned to the caller as Object. Any kind
        // above 3 falls to retryDetailLoad.
        switch (kind) {
            case 0:
                return GameDetailFragment.onBannerScreenshotsClick(fragment);
            case 1:
                return GameDetailFragment.retryDetailFromStatus(fragment);
            case 2:
                return GameDetailFragment.createCommunityViewModelFactory(fragment);
            case 3:
                return GameDetailFragment.createActivityViewModelFactory(fragment);
            default:
                return GameDetailFragment.retryDetailLoad(fragment);
        }
    }
}
