/*
 * Applies one kind of update to a SearchActivity, chosen by kind. Kind 0 sets the clear-history
 * status view, and kinds 1 and 2 open game detail for a tapped item. Kind 3 loads search results,
 * kind 4 loads recommendations, and any other value rebuilds the search history chips. The data is
 * cast to the type its kind expects, so a wrong type throws ClassCastException, and a null list
 * for kind 3 or above throws NullPointerException.
 */
package com.jz.main.ui.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.datastore.preferences.protobuf.m0_2
import com.jz.common.utils.ActivityStarter
import com.jz.main.R
import com.jz.main.data.model.GameListItem
import com.jz.main.data.model.SearchGameItem
import com.jz.main.viewmodel.EmptyListState
import com.jz.main.viewmodel.ListState
import com.jz.main.viewmodel.SearchViewModel
import com.jz.common.R as CommonR

class SearchActivityCallback(
    private val activity: SearchActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val defaultSearchUiState: ListState = EmptyListState.INSTANCE
        val fragment = activity
        when (kind) {
            0 -> {
                // A null message resets the status view; any other value shows the fixed network
                // error text with a retry that calls loadRecommendGames, so the message text
                // itself is never displayed.
                val errorMessage = data as String?
                if (errorMessage == null) {
                    fragment.binding.clearHistoryStatus.reset()
                } else {
                    fragment.binding.clearHistoryStatus.showMessage(
                        CommonR.string.status_network_error,
                        false,
                        fragment.viewModel::loadRecommendGames
                    )
                }
            }

            1 -> {
                // The id is sent as a string extra together with the name; kind 2 does the same
                // for a SearchGameItem.
                val game = data as GameListItem
                ActivityStarter.startThrottled(
                    fragment,
                    Intent(fragment, GameDetailActivity::class.java).apply {
                        putExtra(
                            "extra_game_id",
                            game.id.toString()
                        )
                        putExtra("extra_game_name", game.name)
                    }
                )
            }

            2 -> {
                val game = data as SearchGameItem
                ActivityStarter.startThrottled(
                    fragment,
                    Intent(fragment, GameDetailActivity::class.java).apply {
                        putExtra(
                            "extra_game_id",
                            game.id.toString()
                        )
                        putExtra("extra_game_name", game.name)
                    }
                )
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val list = data as List<Any>?
                val searchAdapter = fragment.searchAdapter
                @Suppress("UNCHECKED_CAST")
                searchAdapter.updateData(list!! as List<SearchGameItem>)
                // After the adapter update, the screen state is applied again from
                // SearchViewModel.state, using EmptyListState.INSTANCE while that state is still
                // null.
                fragment.updateUIState((fragment.viewModel as SearchViewModel).state.value ?: defaultSearchUiState)
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val list = data as List<Any>?
                val recommendAdapter = fragment.recommendAdapter
                @Suppress("UNCHECKED_CAST")
                recommendAdapter.updateData(list!! as List<GameListItem>)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val keywords = (data as List<String>?)!!
                // Cleared first, so each call replaces the chips instead of adding to the old
                // ones.
                fragment.binding.searchHistoryChips.removeAllViews()
                keywords.forEach { keyword ->
                    val chip =
                        fragment.layoutInflater.inflate(
                            R.layout.item_search_history,
                            fragment.binding.searchHistoryChips,
                            false
                        )
                    // A null result throws NullPointerException naming the missing resource, so an
                    // item layout without btn_delete or tv_keyword fails at once.
                    val deleteView = m0_2.n(R.id.btn_delete, chip) as ImageView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + chip.resources.getResourceName(R.id.btn_delete)
                        )
                    val keywordView = m0_2.n(R.id.tv_keyword, chip) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + chip.resources.getResourceName(R.id.tv_keyword)
                        )
                    keywordView.text = keyword
                    // The chip and its delete button both get a SearchHistoryClickListener for the
                    // same keyword, with kinds 0 and 1.
                    chip.setOnClickListener(SearchHistoryClickListener(fragment, keyword, 0))
                    // The description is formatted with the keyword, so each delete button is
                    // announced separately.
                    deleteView.contentDescription =
                        fragment.getString(R.string.delete_search_history_entry, keyword)
                    deleteView.setOnClickListener(SearchHistoryClickListener(fragment, keyword, 1))
                    fragment.binding.searchHistoryChips.addView(chip)
                }
                fragment.updateUIState((fragment.viewModel as SearchViewModel).state.value ?: defaultSearchUiState)
            }
        }
    }
}
