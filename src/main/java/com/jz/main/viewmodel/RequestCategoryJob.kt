package com.jz.main.viewmodel

import app.account.AccountSession
import app.account.UserSession
import com.app.main.data.model.GameItem
import com.jz.main.data.Ticket

internal class RequestCategoryJob(
    private val refresh: Boolean,
    private val viewModelRef: CategoryViewModel,
    private val fromCache: Boolean,
    private val categoryId: Int,
    private val sortOrder: Int,
    private val params: Ticket,
    private val maxPages: Int,
    private val requestSource: AccountSession,
) {
    suspend fun run() {
        val isStale = refresh
        val idleState = SortByDateOption
        val loadedState = SortByNameOption

        if (!isStale) viewModelRef.showLoading()
        try {
            // Pages restored from the cache that have to be fetched again from the network.
            var keptPages = 0
            var keptHasMore = false
            if (!isStale && !fromCache && (viewModelRef.mutableItems.value.isNullOrEmpty())) {
                // Restores at most 20 pages; with no saved value only page 1.
                val savedPages = viewModelRef.savedState.get<Int>("categoryPage")?.coerceIn(1, 20) ?: 1
                var loaded = emptyList<GameItem>()
                var prefetchedPages = 0
                var prefetchedHasMore = false

                var pageNumber = 1
                var page = viewModelRef.repository.readCategory(categoryId, sortOrder, pageNumber)
                while (page != null) {
                    val pageData = page.gameData
                    val pageResults = pageData?.games.orEmpty()
                    // New page first; distinctBy keeps the first copy, so the newer item wins.
                    val merged = (pageResults + loaded).distinctBy { it.id }
                    prefetchedHasMore = viewModelRef.hasMorePages(pageData, pageNumber, sortOrder, merged.size > loaded.size)
                    loaded = merged
                    prefetchedPages = pageNumber
                    // Stops at the last page reported or at the saved count, e.g. savedPages 3
                    // reads pages 1 to 3.
                    if ((pageData?.hasMore == false) || pageNumber == savedPages) break
                    page = viewModelRef.repository.readCategory(categoryId, sortOrder, ++pageNumber)
                }

                if (prefetchedPages > 0 && viewModelRef.cache.isCurrent(params)) {
                    viewModelRef.mutableItems.value = loaded
                    var pageKept = true
                    // Pages are read again after publishing; if one is gone, the network pass
                    // below refetches it.
                    for (index in 1..prefetchedPages) {
                        if (viewModelRef.repository.readCategory(categoryId, sortOrder, index) == null) {
                            pageKept = false
                            break
                        }
                    }
                    if (pageKept) {
                        viewModelRef.cache.savePage(prefetchedPages, prefetchedHasMore)
                        viewModelRef.mutableLoading.value = if (prefetchedHasMore) loadedState else idleState
                        return
                    }
                    keptPages = prefetchedPages
                    keptHasMore = prefetchedHasMore
                }
            }

            // A stale refresh resumes at params.page and merges into the items already shown.
            var pageNumber = if (isStale) params.page else 1
            var accumulated = if (isStale) viewModelRef.mutableItems.value.orEmpty() else emptyList()
            var hasMore = false
            var nextPageToKeep = params.page

            while (pageNumber <= maxPages) {
                when (val response = viewModelRef.repository.fetchCategoryGameList(
                    categoryId,
                    sortOrder,
                    pageNumber,
                    20,
                    fromCache || keptPages > 0,
                )) {
                    is app.response.DataResult.Success -> {
                        // Drops the result once the request is no longer current or came from
                        // another source.
                        if (!viewModelRef.cache.isCurrent(params) || requestSource != UserSession.PopupActionDefaults.DEFAULT) {
                            return
                        }

                        val pageResults = response.data.gameData?.games.orEmpty()
                        val before = accumulated.size
                        // Unlike distinctBy above, associateBy keeps the accumulated copy of a
                        // repeated id, placed where the new page first listed it.
                        val merged = (pageResults + accumulated).associateBy { it.id }.values.toList()
                        hasMore = viewModelRef.hasMorePages(response.data.gameData, pageNumber, sortOrder, merged.size > before)
                        accumulated = merged
                        nextPageToKeep = pageNumber
                        if (!hasMore) break
                    }
                    is app.response.DataResult.Error -> {
                        // Only a default-source request that still held the cache reports the
                        // error, saving the restored pages first.
                        if (requestSource == UserSession.PopupActionDefaults.DEFAULT && viewModelRef.cache.release(params)) {
                            if (keptPages > 0) viewModelRef.cache.savePage(keptPages, keptHasMore)
                            viewModelRef.stale = params.append
                            viewModelRef.mutableError.value = response.exception.message
                            viewModelRef.mutableLoading.value = ErrorState2(response.exception.message ?: "")
                        }
                        return
                    }
                    is app.response.DataResult.Loading -> {}
                }
                // Stops at maxPages even when more pages remain.
                if (pageNumber == maxPages) break
                pageNumber++
            }

            if (viewModelRef.cache.isCurrent(params) && requestSource == UserSession.PopupActionDefaults.DEFAULT) {
                viewModelRef.cache.commit(params, hasMore)
                if (!isStale && nextPageToKeep > 1) viewModelRef.cache.savePage(nextPageToKeep, hasMore)
                viewModelRef.savedState.set("categoryPage", nextPageToKeep)
                viewModelRef.stale = false
                viewModelRef.mutableItems.value = accumulated
                viewModelRef.mutableLoading.value = if (hasMore) loadedState else idleState
            }
        } finally {
            // Runs on every exit, including early returns; hideLoading pairs with showLoading only
            // for non-stale runs.
            viewModelRef.cache.release(params)
            if (!isStale) viewModelRef.hideLoading()
        }
    }
}
