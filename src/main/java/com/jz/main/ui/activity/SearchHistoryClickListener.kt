/*
 * Handles taps on a search-history entry. Action 0 submits the keyword in the search view; any
 * other action deletes the keyword from the stored history and reloads the history into the view
 * model.
 */
package com.jz.main.ui.activity

import android.view.View
import app.binding.SearchPageBinding
import com.google.gson.Gson
import com.jz.main.viewmodel.SearchViewModel
import com.jz.main.utils.SearchHistoryManager

class SearchHistoryClickListener(
    val activity: SearchActivity,
    val keyword: String,
    val action: Int
) : View.OnClickListener {

    override fun onClick(clicked: View) {
        when (action) {
            // Passing true also submits the query, so the search runs as if the keyword had been
            // typed.
            0 -> {
                (activity.binding as SearchPageBinding).searchView.setQuery(keyword, true)
            }
            else -> {
                // 移除历史记录项
                val activity = this.activity
                val viewModel = activity.viewModel as SearchViewModel
                val wholeHistory = SearchHistoryManager.getSearchHistory()
                val mutableHistory = wholeHistory.toMutableList()
                // remove drops only the first equal entry, so a keyword stored twice keeps one
                // copy.
                mutableHistory.remove(keyword)
                val history = mutableHistory
                val sharedPreferences = SearchHistoryManager.preferences
                // When preferences are null, nothing is saved, but loadHistory still runs. The
                // apply() write is asynchronous.
                if (sharedPreferences != null) {
                    val jsonString = Gson().toJson(history)
                    sharedPreferences.edit().putString(SearchHistoryManager.historyKey(), jsonString).apply()
                }
                viewModel.loadHistory()
            }
        }
    }
}
