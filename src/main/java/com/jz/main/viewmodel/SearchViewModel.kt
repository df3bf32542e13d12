package com.jz.main.viewmodel

import app.account.UserSession
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.jz.common.viewmodel.BaseViewModel
import com.eldarex.main.data.repository.SearchRepository
import com.jz.main.utils.SearchHistoryManager
import kotlinx.coroutines.Job
import app.browse.AppLanguage
import app.res2.StringResources

class SearchViewModel(
    context: Context,
    private val saved: SavedStateHandle = SavedStateHandle(),
    private val repository: SearchRepository = SearchRepository(context.applicationContext)
) : BaseViewModel() {
    private val appContext = context.applicationContext

    private val mutableState = MutableLiveData<HomeState>()
    val state = mutableState
    private val mutableGames = MutableLiveData<List<GameItem>>()
    val games = mutableGames
    private val mutableRecommended = MutableLiveData<List<GameItem>>()
    val recommended = mutableRecommended
    private val mutableHistory = MutableLiveData<List<String>>()
    val history = mutableHistory

    private var query = ""
    private var region = AppLanguage.resolveLanguageMode().currentMode
    /**
     * Each load increments its counter and publishes only if the counter is still unchanged. A
     * late result from a cancelled or superseded request therefore never overwrites newer data.
     */
    private var loadSeq = 0L
    private var searchSeq = 0L
    private var recommendJob: Job? = null
    private var searchJob: Job? = null
    private var filter = UserSession.stateLock.userId
    private val listener = ObserverDispatcher(this, 4)
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading = mutableLoading

    init {
        // The stored search history is cleared on every start
        appContext.applicationContext
        val preferences = appContext.getSharedPreferences("search_history_preferences", Context.MODE_PRIVATE)
        SearchHistoryManager.preferences = preferences
        preferences?.edit()?.remove("search_history")?.apply()
        mutableState.value = EmptyListState
        loadRecommendGames()
        loadHistory()
        // observeForever has no lifecycle owner, so onCleared must remove this observer.
        UserSession.userInfoState.observeForever(listener)

        // Restores a query kept in SavedStateHandle, for example after process recreation; a blank
        // saved value starts no search.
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
        mutableState.value = ErrorState3(
            throwable.message ?: ContextCompat.getString(appContext, StringResources.error_unknown)
        )
    }

    private fun loadRecommendGames() {
        recommendJob?.cancel()
        loadSeq++
        val seq = loadSeq
        val language = AppLanguage.resolveLanguageMode().currentMode
        mutableLoading.value = null
        recommendJob = launchWithErrorHandler {
            val result = repository.loadRecommendedGames(language)
            if (loadSeq == seq) {
                mutableRecommended.value = result
            }
        }
    }

    private fun loadHistory() {
        mutableHistory.value = SearchHistoryManager.getSearchHistory()
    }

    fun onRegionChanged() {
        val nextKey = AppLanguage.resolveLanguageMode().currentMode
        if (nextKey == region) return
        region = nextKey
        val currentQuery = query
        // Incrementing before cancel drops any result the old search still delivers.
        searchSeq++
        searchJob?.cancel()
        mutableGames.value = emptyList()
        mutableRecommended.value = emptyList()
        mutableLoading.value = null
        loadRecommendGames()
        if (currentQuery.isBlank()) {
            mutableState.value = EmptyListState
        } else {
            searchGames(currentQuery, refresh = false)
        }
    }

    fun searchGames(keyword: String, refresh: Boolean) {
        // Blank or whitespace-only input resets to the empty state instead of searching.
        if (keyword.isBlank()) {
            clearSearch()
            return
        }
        val trimmed = keyword.trim()
        // The same trimmed query is ignored only while its search is still running; a finished one
        // runs again, for example with refresh = true.
        if (trimmed == query && searchJob?.isActive == true) return
        searchJob?.cancel()
        // The list is cleared only when the query changes, so a rerun keeps the old results until
        // new ones arrive.
        if (query != trimmed) {
            mutableGames.value = emptyList()
        }
        query = trimmed
        saved[KEY_QUERY] = trimmed
        searchSeq++
        val currentSeq = searchSeq
        // Reads the user id when the search starts, so each request uses the current user.
        val currentFilter = UserSession.stateLock.userId
        mutableState.value = LoadedState
        searchJob = launchWithErrorHandler {
            val result = repository.searchGames(trimmed, currentFilter, refresh)
            if (searchSeq == currentSeq) {
                mutableGames.value = result
            }
        }
    }

    private fun clearSearch() {
        searchSeq++
        searchJob?.cancel()
        query = ""
        // Stores "" so the isNotBlank check in init does not restore a cleared search.
        saved[KEY_QUERY] = ""
        mutableState.value = EmptyListState
        mutableGames.value = emptyList()
    }

    private companion object {
        private const val KEY_QUERY = "query"
    }
}
