/*
 * Runs a keyword search in two steps: a cached result is shown first if one exists, then the
 * network result replaces it. Both steps publish only while requestId equals searchSeq and the
 * account is unchanged, so an older search cannot overwrite a newer one. A successful search also
 * moves the keyword into the persisted search history and reloads that history.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.account.UserSession
import com.jz.common.base.model.ResponseResult
import com.google.gson.Gson
import com.jz.main.utils.SearchHistoryManager

internal suspend fun SearchViewModel.searchGamesRequest(
    keyword: String,
    requestId: Long,
    searchMode: AccountSession?,
    cached: Boolean
) {
    val cachedResult = repository.cachedSearch(keyword)
    if (cachedResult != null &&
        requestId == searchSeq &&
        searchMode == UserSession.currentAccount
    ) {
        mutableGames.value = cachedResult
        // When cached is false, a cache hit also sets the finished state right away, before the
        // network call.
        if (!cached) {
            mutableState.value = ErrorState4.INSTANCE
        }
    }
    when (val result = repository.searchGames(keyword)) {
        is ResponseResult.Success -> {
            if (requestId != searchSeq || searchMode != UserSession.currentAccount) {
                return
            }
            mutableGames.value = result.data
            mutableState.value = ErrorState4.INSTANCE
            // Blank keywords are not recorded. A repeated keyword only moves to the front; a new
            // keyword on a full list of 10 grows it to 11, and the last, oldest entry is dropped.
            if (keyword.isNotBlank()) {
                val history = SearchHistoryManager.getSearchHistory().toMutableList()
                history.remove(keyword)
                history.add(0, keyword)
                if (history.size > 10) {
                    history.removeAt(history.size - 1)
                }
                val prefs = SearchHistoryManager.preferences
                // Without preferences the history is not saved, yet loadHistory still runs.
                if (prefs != null) {
                    val json = Gson().toJson(history)
                    prefs.edit().putString(SearchHistoryManager.historyKey(), json).apply()
                }
            }

            loadHistory()
        }

        is ResponseResult.Error -> {
            if (requestId != searchSeq || searchMode != UserSession.currentAccount) {
                return
            }
            mutableState.value = ErrorState3(result.exception.message ?: "")
        }

        is ResponseResult.Loading -> Unit
    }
}
