/*
 * Reports a click on a search history entry to SearchHistoryAdapter, passing the stored keyword
 * string along with the view.
 */
package com.jz.main.ui.adapter;

import android.view.View;

public final class SearchHistoryClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchHistoryAdapter adapter;
    public final String keyword;

    public SearchHistoryClickListener(SearchHistoryAdapter searchHistoryAdapter, String str, int i) {
        this.mode = i;
        this.adapter = searchHistoryAdapter;
        this.keyword = str;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls onKeywordClick; every other mode calls onKeywordActionClick with the same
        // keyword.
        switch (mode) {
            case 0:
                SearchHistoryAdapter.onKeywordClick(adapter, keyword, view);
                return;
            default:
                SearchHistoryAdapter.onKeywordActionClick(adapter, keyword, view);
                return;
        }
    }
}
