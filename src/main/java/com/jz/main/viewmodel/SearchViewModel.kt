/*
 * Drives a game search screen: it keeps the query, search results, recommended games, history and
 * a list state in LiveData that the UI observes. Searches and recommend loads each run in one
 * cancellable job, and every new launch cancels the old job and bumps a sequence number passed to
 * the request. The query is mirrored into the SavedStateHandle and replayed from it in init. A
 * change of language mode, checked in onRegionChanged, empties both lists and reloads recommends
 * and the current query.
 */
package com.jz.main.viewmodel

import app.account.UserSession
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.jz.common.viewmodel.BaseViewModel
import androidx.lifecycle.LiveData
import app.account.AccountSession
import com.jz.main.data.model.GameListItem
import com.jz.main.data.model.SearchGameItem
import com.jz.main.data.repository.SearchRepository
import com.jz.main.utils.SearchHistoryManager
import kotlinx.coroutines.Job
import app.browse.AppLanguage
import app.res2.StringResources

class SearchViewModel(
    context: Context,
    private val saved: SavedStateHandle = SavedStateHandle(),
    internal val repository: SearchRepository = SearchRepository(context.applicationContext)
) : BaseViewModel() {
    private val appContext = context.applicationContext

    internal val mutableState = MutableLiveData<ListState>()
    val state: LiveData<ListState> = mutableState
    internal val mutableGames = MutableLiveData<List<SearchGameItem>>()
    val games: LiveData<List<SearchGameItem>> = mutableGames
    internal val mutableRecommended = MutableLiveData<List<GameListItem>>()
    val recommended: LiveData<List<GameListItem>> = mutableRecommended
    /** The recommend load's failure message; null while the list is fine. */
    internal val recommendError = MutableLiveData<String?>()
    private val mutableHistory = MutableLiveData<List<String>>()
    val history = mutableHistory

    var query = ""
        private set
    /**
     * Language mode seen at the last check; onRegionChanged compares against it so repeated calls
     * with no change do nothing.
     */
    private var region = AppLanguage.resolveLanguageMode()
    /**
     * Raised on every recommend launch, so any earlier request carries a smaller number than the
     * current one.
     */
    internal var loadSeq = 0L
    /**
     * Raised on every search launch, clear and region change, so any earlier search holds a
     * smaller number than the current one.
     */
    internal var searchSeq = 0L
    private var recommendJob: Job? = null
    private var searchJob: Job? = null
    internal var filter: AccountSession? = UserSession.stateLock.userId
    private val listener = ObserverDispatcher(this, 4)
    private val mutableLoading = MutableLiveData<Boolean?>()
    val loading5: LiveData<Boolean?> = mutableLoading

    init {
        // The stored search history is cleared on every start
        appContext.applicationContext
        val preferences = appContext.getSharedPreferences("search_history_preferences", Context.MODE_PRIVATE)
        SearchHistoryManager.preferences = preferences
        preferences?.edit()?.remove("search_history")?.apply()
        mutableState.value = EmptyListState.INSTANCE
        loadRecommendGames()
        loadHistory()
        // observeForever has no lifecycle owner, so onCleared must remove this listener or the
        // observer stays registered.
        UserSession.userInfoState.observeForever(listener)

        // Replays a query restored from saved state, such as after process death; a blank or
        // missing value leaves the empty state set above.
        saved.get<String>(KEY_QUERY)
            ?.takeIf(String::isNotBlank)
            ?.let { savedQuery -> searchGames(savedQuery, refresh = false) }
    }

    override fun onCleared() {
        UserSession.userInfoState.removeObserver(listener)
        resetLoading()
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // A throwable without a message falls back to the localized unknown-error string.
        mutableState.value = ErrorState3(
            throwable.message ?: appContext.getString(StringResources.error_unknown)
        )
    }

    fun loadRecommendGames() {
        recommendJob?.cancel()
        loadSeq++
        val seq = loadSeq
        // The language is read once here, so the request uses the mode current at launch even if
        // it changes mid-load.
        val language = AppLanguage.resolveLanguageMode()
        mutableLoading.value = null
        recommendError.value = null
        recommendJob = launchWithErrorHandler {
            loadRecommendGamesRequest(seq, language)
        }
    }

    fun loadHistory() {
        mutableHistory.value = SearchHistoryManager.getSearchHistory()
    }

    fun onRegionChanged() {
        val nextKey = AppLanguage.resolveLanguageMode()
        if (nextKey == region) return
        region = nextKey
        val currentQuery = query
        searchSeq++
        searchJob?.cancel()
        mutableGames.value = emptyList()
        mutableRecommended.value = emptyList()
        mutableLoading.value = null
        loadRecommendGames()
        if (currentQuery.isBlank()) {
            mutableState.value = EmptyListState.INSTANCE
        } else {
            // searchJob was cancelled above, so its isActive is false and the duplicate guard in
            // searchGames lets the same query run again.
            searchGames(currentQuery, refresh = false)
        }
    }

    fun searchGames(keyword: String, refresh: Boolean) {
        if (keyword.isBlank()) {
            clearSearch()
            return
        }
        val trimmed = keyword.trim()
        // A repeat of the running query is dropped: with "zelda" in flight, typing " zelda " trims
        // to the same text and returns; a retry also returns while the job is still active.
        if (trimmed == query && searchJob?.isActive == true) return
        searchJob?.cancel()
        // Old results stay for the same query, as on a retry, and are emptied only when the text
        // changes.
        if (query != trimmed) {
            mutableGames.value = emptyList()
        }
        query = trimmed
        saved[KEY_QUERY] = trimmed
        searchSeq++
        val currentSeq = searchSeq
        // The session's user id is read at launch and passed with the request, so a later session
        // change does not alter this search.
        val currentFilter = UserSession.stateLock.userId
        mutableState.value = LoadedState.INSTANCE
        searchJob = launchWithErrorHandler {
            searchGamesRequest(trimmed, currentSeq, currentFilter, refresh)
        }
    }

    /** Each edit of the query: blank clears the results, anything else searches. */
    fun onSearchQueryChange(text: String?) = searchGames(text.orEmpty(), refresh = false)

    /** The network-error retry runs the current query again. */
    fun retrySearch() = searchGames(query, refresh = true)

    internal fun clearSearch() {
        // Bumping searchSeq before cancelling marks any in-flight search as older than the cleared
        // state.
        searchSeq++
        searchJob?.cancel()
        query = ""
        saved[KEY_QUERY] = ""
        mutableState.value = EmptyListState.INSTANCE
        mutableGames.value = emptyList()
    }

    private companion object {
        private const val KEY_QUERY = "query"
    }
}
