/*
 * Acts as a one-argument callback for SearchActivity. It carries a query string, a clicked search
 * or list item, or a new list of history, results or recommendations to the handler chosen by the
 * stored id, and returns that handler's result.
 */
package com.jz.main.ui.activity;

import com.jz.main.data.model.GameListItem;
import com.jz.main.data.model.SearchGameItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SearchFunction implements Function1 {
    // Selects which SearchActivity handler this instance forwards to.
    public final int classId;
    public final SearchActivity activity;

    public SearchFunction(SearchActivity searchActivity, int i) {
        this.classId = i;
        this.activity = searchActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 3 and 4, and every id outside 0 to 4, all take a List but reach the history, results
        // and recommendations handlers respectively. The id alone decides which handler receives a
        // list.
        switch (this.classId) {
            case 0:
                return SearchActivity.onQueryChanged(this.activity, (String) obj);
            case 1:
                return SearchActivity.onSearchGameClick(this.activity, (SearchGameItem) obj);
            case 2:
                return SearchActivity.onGameListItemClick(this.activity, (GameListItem) obj);
            case 3:
                return SearchActivity.onHistoryChanged(this.activity, (List) obj);
            case 4:
                return SearchActivity.onResultsChanged(this.activity, (List) obj);
            default:
                return SearchActivity.onRecommendationsChanged(this.activity, (List) obj);
        }
    }
}
