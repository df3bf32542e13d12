/*
 * Routes clicks in SearchActivity to its back, search or clear-history handler, depending on the
 * id stored when the listener was created.
 */
package com.jz.main.ui.activity;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    // Selects which SearchActivity handler this instance forwards to.
    public final int classId;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity searchActivity, int i) {
        this.classId = i;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 goes to the back handler, 1 to the search handler, and every other value to the
        // clear-history handler.
        switch (this.classId) {
            case 0:
                SearchActivity.onBackClick(this.activity, view);
                return;
            case 1:
                SearchActivity.onSearchClick(this.activity, view);
                return;
            default:
                SearchActivity.onClearHistoryClick(this.activity, view);
                return;
        }
    }
}
