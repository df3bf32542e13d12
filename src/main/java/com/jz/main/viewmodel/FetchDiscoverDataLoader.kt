package com.jz.main.viewmodel

import app.resources.StringRes
import app.response.DataResult
import com.jz.main.data.FavoritesUtil
import com.jz.main.data.Ticket
import com.eldarex.main.data.repository.CatalogRevisions

private class FetchDiscoverDataLoader(
    private val request: Ticket,
    private val viewModel: DiscoverViewModel,
    private val forceRefresh: Boolean
) {
    suspend fun run() {
        val repository = viewModel.repository
        try {
            if (!request.append) {
                // On a first, non-append load with nothing shown yet, the cached home list is
                // shown while the network request runs, but only if this ticket is still current.
                val currentItems = viewModel.itemsState.value.orEmpty()
                if (currentItems.isEmpty()) {
                    val cached = repository.readHome(2)
                    if (cached != null && viewModel.cache.isCurrent(request)) {
                        val cachedGames = cached.list.filter {
                            it.itemType != "lunbo"
                        }
                        viewModel.itemsState.value = CatalogRevisions.applyOverrides(cachedGames)
                    }
                }
            }

            when (val result = repository.fetchHome(
                listId = 2,
                page = request.page,
                pageSize = 30,
                forceRefresh = forceRefresh
            )) {
                is DataResult.Loading -> Unit
                is DataResult.Error -> {
                    // When release returns false, the error is dropped without touching the UI.
                    if (!viewModel.cache.release(request)) return
                    val message = result.exception.message
                        ?: viewModel.context.getString(StringRes.status_network_error)
                    if (request.append) {
                        viewModel.progressState.value = HomeCacheSignal.LoadMoreFailed(message)
                    } else {
                        viewModel.uiState.value = TabItemUiState.Failure(message)
                    }
                }
                is DataResult.Success -> {
                    // Responses for a ticket that is no longer current are discarded.
                    if (!viewModel.cache.isCurrent(request)) return
                    val response = result.data
                    val pageEntries = response.list.filter { it.itemType != "lunbo" }
                    val currentItems = viewModel.itemsState.value.orEmpty()
                    val updatedItems = if (request.append) {
                        FavoritesUtil.mergeGames(currentItems, pageEntries)
                    } else {
                        pageEntries
                    }
                    val responseHasMore = pageEntries.isNotEmpty() &&
                        request.page * maxOf(response.page.pageSize, 1) < response.page.total
                    // An append that leaves the merged list unchanged ends paging, even if the
                    // server total says more pages remain.
                    val actualHasMore = responseHasMore && (!request.append || updatedItems != currentItems)
                    viewModel.cache.commit(request, actualHasMore)

                    // DiscoverViewModel1 reads this to decide how many cached pages to restore.
                    viewModel.savedState["loadedPage"] = request.page
                    viewModel.itemsState.value = CatalogRevisions.applyOverrides(updatedItems)
                    viewModel.progressState.value = if (actualHasMore) {
                        HomeCacheSignal.CachedMore
                    } else {
                        HomeCacheSignal.CachedComplete
                    }
                    if (!request.append) {
                        viewModel.uiState.value = if (updatedItems.isEmpty()) TabItemUiState.Empty else TabItemUiState.Success(emptyList())
                    }
                }
            }
        } finally {
            // This runs on every exit, including early returns and cancellation.
            viewModel.cache.release(request)
        }
    }
}
