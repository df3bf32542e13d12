package com.jz.main.viewmodel

import app.response.DataResult
import com.app.main.data.model.HomeData
import com.app.main.data.model.HomeSection
import com.jz.main.data.FavoritesUtil
import com.eldarex.main.data.repository.CatalogRevisions

private class DiscoverViewModel1(
    private val viewModel: DiscoverViewModel
) {
    suspend fun run() {
        val repository = viewModel.repository
        val persistedPages = viewModel.savedState.get<Int>("loadedPage") ?: 1
        // A missing value restores one page; a stored value is clamped to at least 1 and at most
        // 20 cache reads, so 0 becomes 1 and 35 becomes 20.
        val restorePages = persistedPages.coerceIn(1, 20)
        var localItems = emptyList<HomeSection>()
        var localLastResponse: HomeData? = null
        var localLoadedPages = 0
        var localHasMore = false
        // Restore the previously loaded pages from the local cache, without banner entries.
        for (page in 1..restorePages) {
            // Restoring stops at the first page missing from the cache, so localLoadedPages counts
            // only the unbroken run from page 1.
            val response = repository.readHome(2, page) ?: break
            val pageGames = response.list.filter { it.itemType != "lunbo" }
            localItems = FavoritesUtil.mergeGames(localItems, pageGames)
            localLastResponse = response
            localLoadedPages = page
            // For example, page 2 with pageSize 30 and total 75 gives 60 < 75, so more pages
            // remain; maxOf keeps a pageSize of 0 from counting as 0.
            localHasMore = pageGames.isNotEmpty() && page * maxOf(response.page.pageSize, 1) < response.page.total
        }
        if (localLoadedPages > 0) {
            viewModel.cache.restore(localLoadedPages, localHasMore)
            viewModel.savedState["loadedPage"] = localLoadedPages
            viewModel.itemsState.value = CatalogRevisions.applyOverrides(localItems)
            viewModel.uiState.value = if (localItems.isEmpty()) TabItemUiState.Empty else TabItemUiState.Success(emptyList())
            viewModel.progressState.value = if (localHasMore) HomeCacheSignal.CachedMore else HomeCacheSignal.CachedComplete
            // A non-null readHome(2) ends the restore here; otherwise the restored pages are
            // fetched again below.
            if (repository.readHome(2) != null) return
        } else {
            // No page was cached, so the normal first-page fetch runs instead.
            viewModel.restoreJob = null
            viewModel.fetchDiscoverData()
            return
        }

        // The cached data is stale: reload the restored pages from the network.
        var networkError: String? = null
        var remoteItems = emptyList<HomeSection>()
        // This starts from the cached last page, so hasNext still has a total when every fetch
        // returns Loading.
        var remoteLastResponse: HomeData? = localLastResponse
        for (page in 1..localLoadedPages) {
            when (val result = repository.fetchHome(2, page, 30, forceRefresh = true)) {
                is DataResult.Loading -> Unit
                is DataResult.Success -> {
                    remoteItems = FavoritesUtil.mergeGames(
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

        // On failure, itemsState keeps the cached list shown above.
        if (networkError != null) {
            viewModel.uiState.value = TabItemUiState.Failure(networkError)
            return
        }

        viewModel.itemsState.value = CatalogRevisions.applyOverrides(remoteItems)
        val hasNext = remoteLastResponse?.let {
            localLoadedPages * maxOf(it.page.pageSize, 1) < it.page.total
        } == true
        viewModel.cache.restore(localLoadedPages, hasNext)
        viewModel.progressState.value = if (hasNext) HomeCacheSignal.CachedMore else HomeCacheSignal.CachedComplete
    }
}
