package com.jz.main.viewmodel

import app.response.DataResult
import com.app.main.data.model.HomeData
import com.app.main.data.model.HomeSection
import com.jz.main.data.FavoritesUtil
import com.eldarex.main.data.repository.CatalogRevisions

private class RefreshIfStaleLoader(
    private val viewModel: DiscoverViewModel
) {
    suspend fun run() {
        val repository = viewModel.repository
        // Only a null readHome(2) triggers the network refresh below.
        if (repository.readHome(2) != null) return

        val refreshedPages = viewModel.cache.loadedPages
        var remoteItems = emptyList<HomeSection>()
        var remoteLastResponse: HomeData? = null
        var refreshError: String? = null

        // Every page loaded so far is fetched again with forceRefresh; with 0 loaded pages the
        // loop is skipped and the state becomes Empty.
        for (page in 1..refreshedPages) {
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
                    // A null message becomes an empty string, so the error still ends the refresh
                    // as a Failure.
                    refreshError = result.exception.message ?: ""
                    break
                }
            }
        }

        if (refreshError != null) {
            viewModel.uiState.value = TabItemUiState.Failure(refreshError)
            return
        }

        val hasMore = remoteLastResponse?.let {
            refreshedPages * maxOf(it.page.pageSize, 1) < it.page.total
        } == true
        viewModel.cache.restore(refreshedPages, hasMore)
        viewModel.itemsState.value = CatalogRevisions.applyOverrides(remoteItems)
        viewModel.uiState.value = if (remoteItems.isEmpty()) TabItemUiState.Empty else TabItemUiState.Success(emptyList())
        viewModel.progressState.value = if (hasMore) HomeCacheSignal.CachedMore else HomeCacheSignal.CachedComplete
    }
}
