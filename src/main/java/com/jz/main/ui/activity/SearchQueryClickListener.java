/*
 * Handles clicks on a search-history entry. Each instance keeps the activity and that entry's
 * query, then passes both, plus the clicked view, to either the item-click handler or the delete
 * handler.
 */
package com.jz.main.ui.activity;

import android.view.View;

public final class SearchQueryClickListener implements View.OnClickListener {
    // Selects which SearchActivity handler this instance forwards to.
    public final int classId;
    public final SearchActivity activity;
    public final String query;

    public SearchQueryClickListener(SearchActivity searchActivity, String str, int i) {
        this.classId = i;
        this.activity = searchActivity;
        this.query = str;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 reaches the item-click handler and any other id reaches the delete handler. Each
        // receives the query captured at construction, not text read at click time.
        switch (this.classId) {
            case 0:
                SearchActivity.onHistoryItemClick(this.activity, this.query, view);
                return;
            default:
                SearchActivity.onHistoryItemDelete(this.activity, this.query, view);
                return;
        }
    }
}
