/*
 * Drives a category screen's game list. A category list arrives through setCategories, which picks
 * or restores a selection, and then setCategory or refreshIfStale start a coroutine that loads
 * pages into items. Each load takes a ticket from the shared TicketState and publishes only while
 * that ticket is still current, so a newer request quietly overrides an older one. The selected
 * id, type and loaded page count are mirrored into SavedStateHandle, so a recreated model can
 * reload to the same depth. Progress goes out through loading4 as SortOption values, and failures
 * through error and loadMoreFailed.
 */
package com.jz.main.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.account.UserSession
import app.browse.AppLanguage
import com.jz.common.viewmodel.BaseViewModel
import com.jz.main.data.TicketState
import com.app.main.data.model.CategoryItem
import com.app.main.data.model.GameItem
import com.app.main.data.model.HomeGameList
import app.account.AccountSession
import com.jz.main.data.Ticket
import com.eldarex.main.data.repository.HomeRepository
import kotlinx.coroutines.Job

class CategoryViewModel(
    context: Context,
    val savedState: SavedStateHandle = SavedStateHandle(),
    val repository: HomeRepository = HomeRepository(context.applicationContext)
) : BaseViewModel() {

    companion object {
        /**
         * Threshold for the fallback rule in hasMorePages: a page with at least this many games is
         * assumed to have a successor.
         */
        private const val INITIAL_PAGE_SIZE = 20
        /**
         * Upper bound used when the saved page count is read back; values are clamped into 1..20.
         */
        private const val MAX_PAGES = 20
    }

    private val _categories = MutableLiveData<List<CategoryItem>>()
    val categories: LiveData<List<CategoryItem>> = _categories

    val mutableItems = MutableLiveData<List<GameItem>>()
    val items: LiveData<List<GameItem>> = mutableItems

    val mutableError = MutableLiveData<String?>()
    val error: LiveData<String?> = mutableError

    val mutableSelected = MutableLiveData<CategoryItem?>()
    val selectedCategory: LiveData<CategoryItem?> = mutableSelected

    /** Set when appending the next page failed, so the footer offers a retry instead of load more. */
    val loadMoreFailed = MutableLiveData<Boolean>()

    /**
     * Hands out the tickets that mark which request is current; each launched load releases its
     * ticket in a finally block.
     */
    private val cache = TicketState()
    /**
     * Compared in refreshIfStale with AppLanguage.resolveLanguageMode().currentMode; a different
     * value there drops the list and reloads from scratch.
     */
    private var currentUserId: String? = AppLanguage.resolveLanguageMode().currentMode

    val mutableLoading = MutableLiveData<SortOption>()
    val loading4: LiveData<SortOption> = mutableLoading

    /**
     * categoryJob runs the load started by requestCategory, refreshJob the background reload from
     * refreshIfStale; refreshIfStale starts a reload only when neither is active.
     */
    private var categoryJob: Job? = null
    private var refreshJob: Job? = null
    var categoryId: Int = 0
        private set
    var categoryType: Int = 0
        private set
    /**
     * Set to params.append when a page fetch fails, and cleared after a successful commit.
     */
    var stale = false

    // An explicit hasMore flag wins; otherwise page metadata, then list style and item count decide.
    internal fun hasMorePages(
        data: HomeGameList?,
        page: Int,
        listStyle: Int,
        loadMore: Boolean
    ): Boolean {
        // A non-null server flag is returned unchanged, even when the page added nothing new.
        data?.hasMore?.let { return it }
        // Here loadMore means the page added new ids; a page that only repeated known games ends
        // paging.
        if (!loadMore) return false
        val meta = data?.page?.takeIf { it.count > 0 }
        if (meta != null) {
            // Example: page 2, pageSize 20 and count 50 give 40 < 50, so true; page 3 gives 60 >=
            // 50, so false. A pageSize of 0 counts as 1.
            return page * meta.pageSize.coerceAtLeast(1) < meta.count
        }
        // Without usable metadata, listStyle 2 always reports more pages; any other style needs a
        // full page of 20 games.
        return listStyle == 2 || (data?.games ?: emptyList()).size >= INITIAL_PAGE_SIZE
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        mutableError.value = "发生未知错误: ${throwable.message}"
    }

    fun setCategory(categoryId: Int, categoryType: Int) {
        // Cancels a running stale reload so that it cannot merge the previous selection's items
        // into the new one.
        refreshJob?.cancel()
        val categoryChanged = this@CategoryViewModel.categoryId != categoryId ||
                this@CategoryViewModel.categoryType != categoryType
        this@CategoryViewModel.categoryId = categoryId
        this@CategoryViewModel.categoryType = categoryType
        savedState.set("categoryId", categoryId)
        savedState.set("categoryType", categoryType)
        if (categoryChanged) {
            // Clearing only on a change keeps the current list visible while the same category
            // reloads; an empty list also lets requestCategoryPage try the repository cache first.
            mutableItems.value = emptyList()
        }
        requestCategory(loadMore = false, clearData = false)
    }

    fun setCategories(categories: List<CategoryItem>) {
        // An identical list keeps the current selection and only checks whether a reload is due.
        if (_categories.value == categories) {
            refreshIfStale()
            return
        }
        val selected = mutableSelected.value
        // The current selection wins over saved state, which covers a recreated model whose
        // LiveData is empty; both id and type must match.
        val restoredId = selected?.itemId ?: savedState.get<Int>("categoryId")
        val restoredType = selected?.type ?: savedState.get<Int>("categoryType")
        val restored = categories.firstOrNull { category ->
            category.itemId == restoredId && category.type == restoredType
        }
        // Falls back to the first category when the old one is gone; an empty list yields null.
        val selection = restored ?: categories.firstOrNull()
        _categories.value = categories
        mutableSelected.value = selection
        // With no categories, pending jobs are cancelled and the page count, ids, error and list
        // are reset, so nothing from before stays on screen.
        if (selection == null) {
            refreshJob?.cancel()
            categoryJob?.cancel()
            cache.restore(0, false)
            categoryId = 0
            categoryType = 0
            savedState.set("categoryPage", 1)
            stale = false
            mutableError.value = null
            mutableLoading.value = SortByNameOption.INSTANCE
            mutableItems.value = emptyList()
            return
        }
        // Reloads only when the selection differs from the previous one by equals, or when items
        // were never published.
        if (selection != selected || mutableItems.value == null) {
            setCategory(selection.itemId, selection.type)
        }
    }

    fun refreshIfStale() {
        mutableSelected.value?.let { selectedCategory ->
            val accountKey = AppLanguage.resolveLanguageMode().currentMode
            if (currentUserId != accountKey) {
                currentUserId = accountKey
                refreshJob?.cancel()
                mutableItems.value = emptyList()
                requestCategory(loadMore = false, clearData = false)
                return
            }
            val categoryActive = categoryJob?.isActive == true
            val refreshActive = refreshJob?.isActive == true
            // Skips the reload while any load is running, so repeated calls do not pile up
            // requests.
            if (!categoryActive && !refreshActive) {
                val requestAccount = UserSession.currentAccount
                // Reload depth is the saved page count clamped into 1..MAX_PAGES; for example, a
                // saved 25 becomes 20 and a missing value becomes 1.
                val requestPage = savedState.get<Int>("categoryPage")?.coerceIn(1, MAX_PAGES) ?: 1
                refreshJob = launchWithErrorHandler { refreshStaleCategory(requestPage, requestAccount, selectedCategory) }
            }
        }
    }

    fun requestCategory(loadMore: Boolean, clearData: Boolean) {
        val refresh = loadMore
        if (mutableSelected.value == null) return
        // loadMore renews the existing ticket to append the next page, while a fresh load takes a
        // new ticket that overrides earlier ones. A null ticket drops the call.
        val ticket = if (refresh) cache.renewTicket() else cache.newTicket()
        if (ticket == null) {
            return
        }
        if (!refresh) {
            // Only a fresh load cancels the running load; an append leaves it alone.
            categoryJob?.cancel()
        }
        // Id, type and account are captured now, so the coroutine uses this request's values even
        // if the selection changes later.
        val categoryId = categoryId
        val categoryType = categoryType
        val requestAccount = UserSession.currentAccount
        // An append fetches only ticket.page; a fresh load fetches up to the saved page count.
        val page = if (refresh) {
            ticket.page
        } else {
            savedState.get<Int>("categoryPage")?.coerceIn(1, MAX_PAGES) ?: 1
        }
        mutableError.value = null
        mutableLoading.value = SortByPriceOption.INSTANCE
        categoryJob = launchWithErrorHandler { requestCategoryPage(refresh, clearData, categoryId, categoryType, ticket, page, requestAccount) }
    }

    /** Reloads the pages shown so far for the selected category, merging into the list. */
    private suspend fun refreshStaleCategory(page: Int, requestAccount: AccountSession?, category: CategoryItem) {
        requestCategoryPage(true, false, category.itemId, category.type, cache.newTicket(), page, requestAccount)
    }

    /** Loads the category's pages 1..maxPages (from the cache first when nothing is shown) for ticket params. */
    private suspend fun requestCategoryPage(
        refresh: Boolean,
        fromCache: Boolean,
        categoryId: Int,
        sortOrder: Int,
        params: Ticket,
        maxPages: Int,
        requestSource: AccountSession?,
    ) {
        // A stale load merges into the items already shown and never toggles the loading
        // indicator.
        val isStale = refresh
        val idleState = SortByNameOption.INSTANCE
        val loadedState = SortByDateOption.INSTANCE

        if (!isStale) showLoading()
        try {
            // Pages restored from the cache that have to be fetched again from the network.
            var keptPages = 0
            var keptHasMore = false
            // The repository cache is read only for a fresh load with fromCache false while no
            // items are shown.
            if (!isStale && !fromCache && (mutableItems.value.isNullOrEmpty())) {
                val savedPages = savedState.get<Int>("categoryPage")?.coerceIn(1, 20) ?: 1
                var loaded = emptyList<GameItem>()
                var prefetchedPages = 0
                var prefetchedHasMore = false

                var pageNumber = 1
                var page = repository.readCategory(categoryId, sortOrder, pageNumber)
                // Reads cached pages 1, 2, and so on until a page is missing, a page reports
                // hasMore false, or savedPages is reached; with savedPages 3 and three cached
                // pages, it reads three.
                while (page != null) {
                    val pageData = page.gameData
                    val pageResults = pageData?.games.orEmpty()
                    // Duplicate ids keep the newer page's entry, which is placed ahead of earlier
                    // items.
                    val merged = (pageResults + loaded).distinctBy { it.id }
                    prefetchedHasMore = hasMorePages(pageData, pageNumber, sortOrder, merged.size > loaded.size)
                    loaded = merged
                    prefetchedPages = pageNumber
                    if ((pageData?.hasMore == false) || pageNumber == savedPages) break
                    page = repository.readCategory(categoryId, sortOrder, ++pageNumber)
                }

                // Cached items are shown only if no newer request has taken over in the meantime.
                if (prefetchedPages > 0 && cache.isCurrent(params)) {
                    mutableItems.value = loaded
                    var pageKept = true
                    // Each cached page is read again; if all are still present, the network is
                    // skipped and TicketState is restored with the cached count.
                    for (index in 1..prefetchedPages) {
                        if (repository.readCategory(categoryId, sortOrder, index) == null) {
                            pageKept = false
                            break
                        }
                    }
                    if (pageKept) {
                        cache.restore(prefetchedPages, prefetchedHasMore)
                        mutableLoading.value = if (prefetchedHasMore) loadedState else idleState
                        return
                    }
                    // Otherwise the cached count is kept so that an error can restore it, and the
                    // network fetch below is told to use the cache.
                    keptPages = prefetchedPages
                    keptHasMore = prefetchedHasMore
                }
            }

            // A stale load continues from the ticket's page onto the shown items; a fresh one
            // rebuilds from page 1.
            var pageNumber = if (isStale) params.page else 1
            var accumulated = if (isStale) mutableItems.value.orEmpty() else emptyList()
            var hasMore = false
            var nextPageToKeep = params.page

            // Example: with maxPages 3 and hasMore true each time, pages 1, 2 and 3 are fetched; a
            // false hasMore stops the loop earlier.
            while (pageNumber <= maxPages) {
                when (val response = repository.fetchCategoryGameList(
                    categoryId,
                    sortOrder,
                    pageNumber,
                    20,
                    fromCache || keptPages > 0,
                )) {
                    is app.response.DataResult.Success -> {
                        // Results are dropped when the ticket is no longer current or the source
                        // is not UserSession.PopupActionDefaults.DEFAULT; the finally block still
                        // releases the ticket.
                        if (!cache.isCurrent(params) || requestSource != UserSession.PopupActionDefaults.DEFAULT) {
                            return
                        }

                        val pageResults = response.data.gameData?.games.orEmpty()
                        val before = accumulated.size
                        // Duplicate ids collapse to one entry at the new page's position, holding
                        // the older value.
                        val merged = (pageResults + accumulated).associateBy { it.id }.values.toList()
                        hasMore = hasMorePages(response.data.gameData, pageNumber, sortOrder, merged.size > before)
                        accumulated = merged
                        nextPageToKeep = pageNumber
                        if (!hasMore) break
                    }
                    is app.response.DataResult.Error -> {
                        // Only the request whose release returns true publishes the error; an
                        // overridden request returns without a trace.
                        if (requestSource == UserSession.PopupActionDefaults.DEFAULT && cache.release(params)) {
                            if (keptPages > 0) cache.restore(keptPages, keptHasMore)
                            stale = params.append
                            loadMoreFailed.value = params.append
                            mutableError.value = response.exception.message
                            mutableLoading.value = ErrorState2(response.exception.message ?: "")
                        }
                        return
                    }
                    is app.response.DataResult.Loading -> {}
                }
                // A Loading result also reaches this point, so its page is skipped without
                // merging.
                if (pageNumber == maxPages) break
                pageNumber++
            }

            if (cache.isCurrent(params) && requestSource == UserSession.PopupActionDefaults.DEFAULT) {
                cache.commit(params, hasMore)
                // A fresh load that got past page 1 records the loaded depth, for example 3 after
                // pages 1-3.
                if (!isStale && nextPageToKeep > 1) cache.restore(nextPageToKeep, hasMore)
                savedState.set("categoryPage", nextPageToKeep)
                stale = false
                loadMoreFailed.value = false
                mutableItems.value = accumulated
                mutableLoading.value = if (hasMore) loadedState else idleState
            }
        } finally {
            // Runs on every exit, including early returns and cancellation; showLoading and
            // hideLoading stay paired because both depend on isStale.
            cache.release(params)
            if (!isStale) hideLoading()
        }
    }
}
