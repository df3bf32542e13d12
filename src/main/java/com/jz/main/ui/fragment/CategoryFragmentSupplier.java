/*
 * Adapts no-argument Kotlin callbacks to CategoryFragment's retry and load-more actions, chosen by
 * the kind fixed when the instance is created.
 */
package com.jz.main.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class CategoryFragmentSupplier implements Function0 {
    public final int kind;
    public final CategoryFragment fragment;

    public CategoryFragmentSupplier(CategoryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 retries; every other kind, not just 1, requests the next page.
        switch (kind) {
            case 0:
                return CategoryFragment.onRetryClick(fragment);
            default:
                return CategoryFragment.requestLoadMore(fragment);
        }
    }
}
