/*
 * Loads the discover feed page by page from the home repository and publishes the sections, the
 * screen state and the footer paging state through three LiveData. A TicketState gates the loads:
 * each load takes a ticket, results are applied only while cache.isCurrent holds for that ticket,
 * and restore and commit receive the loaded page count and a has-more flag. On creation, earlier
 * pages are rebuilt from the local cache. A change of language or session cancels the running job
 * and reloads from page one, while a catalog revision re-applies overrides to the sections already
 * loaded. The loaded depth is kept in the SavedStateHandle under "loadedPage".
 */
package com.jz.main.viewmodel

import app.account.UserSession
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.jz.common.viewmodel.BaseViewModel
import com.jz.main.data.Ticket
import com.jz.main.data.TicketState
import com.jz.main.data.mergeSections
import com.eldarex.main.data.repository.CatalogRevisions
import com.eldarex.main.data.repository.HomeRepository
import com.app.main.data.model.HomeData
import com.app.main.data.model.HomeSection
import app.resources.StringRes
import app.response.DataResult
import kotlinx.coroutines.Job
import membership.UserInfo
import app.browse.AppLanguage
import com.jz.main.R

class DiscoverViewModel(
    context: Context,
    private val saved: SavedStateHandle = SavedStateHandle()
) : BaseViewModel() {
    private val repository = HomeRepository(context.applicationContext)
    private val context = context.applicationContext
    /**
     * Screen-level state. It is FilterOption.FIRST while a first page loads, FilterOption.SECOND
     * for an empty result, and FilterSuccess or FilterError otherwise.
     */
    private val uiState = MutableLiveData<Any>()
    val uiStateView: MutableLiveData<Any> get() = uiState
    /**
     * Every non-empty list is passed through CatalogRevisions.applyOverrides before it is set.
     * Resets set an empty list directly.
     */
    private val itemsState = MutableLiveData<List<HomeSection>>()
    val itemsView: MutableLiveData<List<HomeSection>> get() = itemsState
    private val repoListener = DiscoverObserver(this, 0)
    private val cache = TicketState()
    /**
     * The language the loaded items were fetched in. refreshIfStale compares it with the current
     * mode.
     */
    private var loadedLanguage: String = AppLanguage.resolveLanguageMode().currentMode
    /**
     * Footer state. It is SortByPriceOption while an append loads, SortByDateOption when more
     * pages exist, SortByNameOption at the end, and ErrorState2 after a failed append.
     */
    private val progressState = MutableLiveData<Any>()
    val progressView: MutableLiveData<Any> get() = progressState
    /**
     * The session the loaded items belong to. onAccountChanged reloads only when the current
     * session differs from it.
     */
    private var loadedSession = UserSession.sessionHolder.session
    private val settingsListener = DiscoverObserver(this, 1)
    /**
     * The single tracked load coroutine. A forced load cancels it before replacing it.
     */
    private var fetchJob: Job? = null

    /**
     * Both observers are registered with observeForever, so onCleared must remove them. Otherwise
     * the LiveData keeps this instance reachable.
     */
    init {
        CatalogRevisions.revisionObservable.observeForever(repoListener)
        UserSession.userInfoState.observeForever(settingsListener)
        fetchJob = launchWithErrorHandler {
            initialFetch()
        }
    }

    /**
     * Replaces the screen state with an error and uses the localized unknown-error text when the
     * throwable has no message.
     */
    override fun onError(throwable: Throwable) {
        val message =
            throwable.message ?: context.getString(R.string.error_unknown)
        uiState.value = FilterError(message)
    }

    override fun onCleared() {
        CatalogRevisions.revisionObservable.removeObserver(repoListener)
        UserSession.userInfoState.removeObserver(settingsListener)
        resetLoading()
    }

    /**
     * A changed language discards everything and reloads page one. Otherwise, when no load is
     * running and cache.version is nonzero, refreshStaleLoad runs; it fetches from the network
     * only if the unpaged cached read is missing.
     */
    fun refreshIfStale() {
        val language = AppLanguage.resolveLanguageMode().currentMode
        if (loadedLanguage != language) {
            loadedLanguage = language
            fetchJob?.cancel()
            itemsState.value = emptyList()
            // Resets the persisted depth so that a recreated instance restores only page one.
            saved["loadedPage"] = 1
            cache.restore(0, true)
            fetchDiscoverData(flags = FLAG_RESET or FLAG_REFRESH)
            return
        }
        val runningJob = fetchJob
        if ((runningJob == null || !runningJob.isActive) && cache.version != 0) {
            fetchJob = launchWithErrorHandler {
                refreshStaleLoad()
            }
        }
    }

    companion object {
        /** A catalog revision re-applies the overrides to the sections already loaded. */
        @JvmStatic
        fun onSubscriptionChanged(viewModel: DiscoverViewModel, revision: Long) {
            // Nothing is updated before the first sections arrive. The revision number itself is
            // not used.
            val items = viewModel.itemsState.value ?: return
            viewModel.itemsState.value = CatalogRevisions.applyOverrides(items)
        }

        /** Another session drops the loaded pages and loads the first page again. */
        @JvmStatic
        fun onAccountChanged(viewModel: DiscoverViewModel, userInfo: UserInfo?) {
            val session = UserSession.sessionHolder.session
            // An unchanged session leaves the loaded pages untouched.
            if (viewModel.loadedSession == session) return
            viewModel.loadedSession = session
            viewModel.fetchJob?.cancel()
            viewModel.saved["loadedPage"] = 1
            viewModel.itemsState.value = emptyList()
            viewModel.cache.restore(0, true)
            viewModel.fetchDiscoverData(FLAG_RESET or FLAG_REFRESH)
        }
    }

    /**
     * FLAG_REFRESH takes a fresh ticket and cancels the running job. Without it, the cache is
     * asked to renew the ticket, and the call is skipped while any load is active.
     */
    fun fetchDiscoverData(flags: Int = FLAG_REFRESH) {
        val preserveData = (flags and FLAG_RESET) == 0
        val forceRefresh = (flags and FLAG_REFRESH) != 0

        if (forceRefresh) {
            val job = fetchJob
            // A forced refresh still yields to a running load while cache.version is 0, so
            // repeated first-page requests do not cancel one another.
            if (job != null && job.isActive && cache.version == 0) {
                return
            }
        }

        if (!forceRefresh) {
            val job = fetchJob
            if (job != null && job.isActive) {
                return
            }
        }

        val ticket = when {
            !forceRefresh -> {
                // When renewTicket returns null, the call ends without changing any state.
                cache.renewTicket() ?: return
            }

            else -> {
                cache.newTicket()
            }
        }

        // Cancelling the old job runs its finally block, which releases that job's own ticket.
        if (forceRefresh) fetchJob?.cancel()

        // An append shows progress in the footer. A first-page load shows the full-screen loading
        // state instead.
        if (ticket.append) {
            progressState.value = SortByPriceOption.INSTANCE
        } else {
            uiState.value = FilterOption.FIRST
        }
        fetchJob = launchWithErrorHandler {
            loadDiscoverPage(ticket, forceRefresh)
        }
    }

    /**
     * Runs once from init. It rebuilds up to the saved page count, clamped to 1..20, from the
     * local cache and stops at the first missing page. For example, if 5 pages were saved but only
     * pages 1 to 3 are cached, 3 pages are restored.
     */
    private suspend fun initialFetch() {
        val persistedPages = saved.get<Int>("loadedPage") ?: 1
        val restorePages = persistedPages.coerceIn(1, 20)
        var localItems = emptyList<HomeSection>()
        var localLastResponse: HomeData? = null
        var localLoadedPages = 0
        var localHasMore = false
        // Restore the previously loaded pages from the local cache, without banner entries.
        for (page in 1..restorePages) {
            val response = repository.readHome(2, page) ?: break
            val pageGames = response.list.filter { it.itemType != "lunbo" }
            localItems = mergeSections(localItems, pageGames)
            localLastResponse = response
            localLoadedPages = page
            // The page size is clamped to at least 1. For example, page 2 with pageSize 30 and
            // total 75 gives 60 < 75, so more pages exist.
            localHasMore = pageGames.isNotEmpty() && page * maxOf(response.page.pageSize, 1) < response.page.total
        }
        if (localLoadedPages > 0) {
            cache.restore(localLoadedPages, localHasMore)
            saved["loadedPage"] = localLoadedPages
            itemsState.value = CatalogRevisions.applyOverrides(localItems)
            uiState.value = if (localItems.isEmpty()) FilterOption.SECOND else FilterSuccess(emptyList())
            progressState.value = if (localHasMore) SortByDateOption.INSTANCE else SortByNameOption.INSTANCE
            // When the unpaged cached read exists, the restored pages stay and no network reload
            // runs.
            if (repository.readHome(2) != null) return
        } else {
            // The reference is cleared because this code runs inside the still-active fetchJob.
            // Otherwise fetchDiscoverData could return early or cancel this very coroutine.
            fetchJob = null
            fetchDiscoverData()
            return
        }

        // The cached data is stale: reload the restored pages from the network.
        var networkError: String? = null
        var remoteItems = emptyList<HomeSection>()
        var remoteLastResponse: HomeData? = localLastResponse
        // Refetches exactly as many pages as were restored and merges them in order. An error
        // breaks out of the loop, and a non-null message then shows an error while the restored
        // items stay on screen.
        for (page in 1..localLoadedPages) {
            when (val result = repository.fetchHome(2, page, 30, forceRefresh = true)) {
                is DataResult.Loading -> Unit
                is DataResult.Success -> {
                    remoteItems = mergeSections(
                        remoteItems,
                        result.data.list.filter { it.itemType != "lunbo" }
                    )
                    remoteLastResponse = result.data
                }
                is DataResult.Error -> {
                    networkError = result.exception.message
                    break
                }
            }
        }

        if (networkError != null) {
            uiState.value = FilterError(networkError)
            return
        }

        itemsState.value = CatalogRevisions.applyOverrides(remoteItems)
        // Uses the same arithmetic as the restore loop, but applied to the restored page count and
        // the last successful response. With no response at all, hasNext is false.
        val hasNext = remoteLastResponse?.let {
            localLoadedPages * maxOf(it.page.pageSize, 1) < it.page.total
        } == true
        cache.restore(localLoadedPages, hasNext)
        progressState.value = if (hasNext) SortByDateOption.INSTANCE else SortByNameOption.INSTANCE
    }

    /**
     * Loads the page for one ticket. For a first-page load with no sections on screen, cached data
     * is shown first if the ticket is still current. The finally block releases the ticket on
     * success, on error and on cancellation.
     */
    private suspend fun loadDiscoverPage(request: Ticket, forceRefresh: Boolean) {
        try {
            if (!request.append) {
                val currentItems = itemsState.value.orEmpty()
                if (currentItems.isEmpty()) {
                    val cached = repository.readHome(2)
                    if (cached != null && cache.isCurrent(request)) {
                        val cachedGames = cached.list.filter {
                            it.itemType != "lunbo"
                        }
                        itemsState.value = CatalogRevisions.applyOverrides(cachedGames)
                    }
                }
            }

            when (val result = repository.fetchHome(
                channel = 2,
                page = request.page,
                pageSize = 30,
                forceRefresh = forceRefresh
            )) {
                is DataResult.Loading -> Unit
                is DataResult.Error -> {
                    // When release returns false, the error is dropped and no state changes.
                    if (!cache.release(request)) return
                    val message = result.exception.message
                        ?: context.getString(StringRes.status_network_error)
                    if (request.append) {
                        progressState.value = ErrorState2(message)
                    } else {
                        uiState.value = FilterError(message)
                    }
                }
                is DataResult.Success -> {
                    if (!cache.isCurrent(request)) return
                    val response = result.data
                    val pageEntries = response.list.filter { it.itemType != "lunbo" }
                    val currentItems = itemsState.value.orEmpty()
                    val updatedItems = if (request.append) {
                        mergeSections(currentItems, pageEntries)
                    } else {
                        pageEntries
                    }
                    val responseHasMore = pageEntries.isNotEmpty() &&
                        request.page * maxOf(response.page.pageSize, 1) < response.page.total
                    // An append that leaves the merged list equal to the current one stops paging
                    // even if the server reports more. This keeps load-more from repeating the
                    // same page without end.
                    val actualHasMore = responseHasMore && (!request.append || updatedItems != currentItems)
                    cache.commit(request, actualHasMore)

                    // Persists the depth so that initialFetch restores this many pages after
                    // recreation.
                    saved["loadedPage"] = request.page
                    itemsState.value = CatalogRevisions.applyOverrides(updatedItems)
                    progressState.value = if (actualHasMore) {
                        SortByDateOption.INSTANCE
                    } else {
                        SortByNameOption.INSTANCE
                    }
                    // Only a first-page load changes the screen state. Appends report through the
                    // footer only.
                    if (!request.append) {
                        uiState.value = if (updatedItems.isEmpty()) FilterOption.SECOND else FilterSuccess(emptyList())
                    }
                }
            }
        } finally {
            cache.release(request)
        }
    }

    /**
     * Refetches cache.version pages from the network, using the version as the page count, but
     * only when the unpaged cached read is missing.
     */
    private suspend fun refreshStaleLoad() {
        if (repository.readHome(2) != null) return

        val refreshedPages = cache.version
        var remoteItems = emptyList<HomeSection>()
        var remoteLastResponse: HomeData? = null
        var refreshError: String? = null

        // With a version of 3, this fetches pages 1, 2 and 3 and merges their sections in that
        // order.
        for (page in 1..refreshedPages) {
            when (val result = repository.fetchHome(2, page, 30, forceRefresh = true)) {
                is DataResult.Loading -> Unit
                is DataResult.Success -> {
                    remoteItems = mergeSections(
                        remoteItems,
                        result.data.list.filter { it.itemType != "lunbo" }
                    )
                    remoteLastResponse = result.data
                }
                is DataResult.Error -> {
                    // The empty-string fallback makes every failure, even one without a message,
                    // end the refresh in an error state.
                    refreshError = result.exception.message ?: ""
                    break
                }
            }
        }

        if (refreshError != null) {
            uiState.value = FilterError(refreshError)
            return
        }

        val hasMore = remoteLastResponse?.let {
            refreshedPages * maxOf(it.page.pageSize, 1) < it.page.total
        } == true
        cache.restore(refreshedPages, hasMore)
        itemsState.value = CatalogRevisions.applyOverrides(remoteItems)
        uiState.value = if (remoteItems.isEmpty()) FilterOption.SECOND else FilterSuccess(emptyList())
        progressState.value = if (hasMore) SortByDateOption.INSTANCE else SortByNameOption.INSTANCE
    }
}

/** Starts over with a new ticket instead of renewing the current one. */
private const val FLAG_REFRESH = 1

/** Clears `preserveData` for the load. */
private const val FLAG_RESET = 2
