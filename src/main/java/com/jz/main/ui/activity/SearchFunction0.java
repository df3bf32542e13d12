/*
 * Supplies SearchActivity's adapters as a no-argument Kotlin function, building either the search
 * adapter or the history adapter.
 */
package com.jz.main.ui.activity;

import kotlin.jvm.functions.Function0;

public final class SearchFunction0 implements Function0 {
    // Selects which SearchActivity handler this instance forwards to.
    public final int classId;
    public final SearchActivity activity;

    public SearchFunction0(SearchActivity searchActivity, int i) {
        this.classId = i;
        this.activity = searchActivity;
    }

    @Override
    public final Object invoke() {
        // Id 0 builds the search adapter; any other id builds the history adapter.
        switch (this.classId) {
            case 0:
                return SearchActivity.createSearchAdapter(this.activity);
            default:
                return SearchActivity.createHistoryAdapter(this.activity);
        }
    }
}
