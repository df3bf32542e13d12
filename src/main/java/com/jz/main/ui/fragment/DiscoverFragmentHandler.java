/*
 * Routes one-argument callbacks to DiscoverFragment's static handlers for UI state, tab sections
 * and pagination, using the kind fixed at construction.
 */
package com.jz.main.ui.fragment;

import com.jz.main.viewmodel.DiscoverUiState;
import com.jz.main.viewmodel.PaginationState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DiscoverFragmentHandler implements Function1 {
    public final int kind;
    public final DiscoverFragment fragment;

    public DiscoverFragmentHandler(DiscoverFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kinds 0 and 1 are explicit, and any other kind treats the argument as a PaginationState.
        // A kind paired with the wrong argument fails with ClassCastException at the cast.
        switch (kind) {
            case 0:
                return DiscoverFragment.handleUiState(fragment, (DiscoverUiState) p1);
            case 1:
                return DiscoverFragment.onTabSectionsChanged(fragment, (List) p1);
            default:
                return DiscoverFragment.handlePaginationState(fragment, (PaginationState) p1);
        }
    }
}
