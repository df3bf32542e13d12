/*
 * Click listener for the search screen. Action 0 resubmits the text already in the search view,
 * and action 1 logs the event and closes the screen. Any other action removes the saved search
 * history entry for the current user, then asks the view model to reload the history list.
 */
package com.jz.main.ui.activity;

import android.content.SharedPreferences;
import android.view.View;

import app.account.AccountSession;
import app.account.UserSession;
import app.ui.base.BaseBindingActivity;
import app.binding.SearchPageBinding;
import com.jz.common.utils.LogUtils;
import com.jz.main.viewmodel.SearchViewModel;
import com.jz.main.utils.SearchHistoryManager;

public final class SearchActivityClickListener implements View.OnClickListener {
    public final int action;
    public final SearchActivity activity;

    public SearchActivityClickListener(SearchActivity searchActivity, int i) {
        this.action = i;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SearchActivity searchActivity = this.activity;
        switch (action) {
            case 0: {
                int initialIndex = SearchActivity.INITIAL_INDEX;
                BaseBindingActivity baseActivity = searchActivity;
                SearchPageBinding viewDataBinding = (SearchPageBinding) baseActivity.getBinding();
                // The query is read and written back with submit set to true, which fires the
                // search view's submit listener, so the tap behaves like pressing enter on the
                // current text.
                CharSequence query = ((SearchPageBinding) baseActivity.getBinding()).searchView.getQuery();
                // Submits the query currently typed in the search view
                viewDataBinding.searchView.setQuery(query, true);
                return;
            }
            case 1: {
                int initialIndex = SearchActivity.INITIAL_INDEX;
                LogUtils.INSTANCE.logDebug("SearchActivity", "Back button clicked");
                searchActivity.finish();
                return;
            }
            default: {
                BaseBindingActivity baseActivity = searchActivity;
                int initialIndex = SearchActivity.INITIAL_INDEX;
                SearchViewModel viewModel = (SearchViewModel) baseActivity.getViewModel();
                SharedPreferences sharedPreferences = SearchHistoryManager.preferences;
                // If the preferences were never set up, removal is skipped but loadHistory still
                // runs.
                if (sharedPreferences != null) {
                    // History is stored per user id, or under "guest" when nobody is signed in
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    AccountSession account = UserSession.current.getUser();
                    // User id 42 gives the key search_history_42, and no signed-in user gives
                    // search_history_guest. apply() updates the in-memory preferences at once and
                    // writes to disk in the background.
                    editor.remove("search_history_"
                            + String.valueOf(account != null ? (Object) Long.valueOf(account.getUserId()) : "guest")).apply();
                }
                viewModel.loadHistory();
                return;
            }
        }
    }
}
