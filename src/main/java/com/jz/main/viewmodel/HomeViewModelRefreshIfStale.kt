/*
 * Returns at once when the single-argument readHome(1) is non-null; otherwise it refetches as many
 * pages as loader.version and merges their non-banner sections page by page. The first page
 * supplies the banners and the preload, and the last fetched page decides hasMore. Any error shows
 * its message, or an empty one, and returns before the loader or the lists are touched.
 */
package com.jz.main.viewmodel

import com.jz.main.data.repository.HomeFeatureArtwork
import com.app.main.data.model.HomeData
import com.app.main.data.model.HomeSection
import com.jz.main.data.mergeSections
import com.eldarex.main.data.repository.CatalogRevisions
import app.response.DataResult

internal suspend fun HomeViewModel.refreshIfStaleBody() {
    // 第一页缓存丢失时，按已加载页数从网络重新拉取并合并。
    if (repository.readHome(1) != null) return
    // A version of 0 fetches nothing and leaves the list empty and idle.
    val target = loader.version
    var mergedNearby = emptyList<HomeSection>()
    var latest: HomeData? = null
    var firstPage: HomeData? = null
    repeat(target) { index ->
        when (val result = repository.fetchHome(1, index + 1, 30, forceRefresh = true)) {
            is DataResult.Success -> {
                if (index == 0) firstPage = result.data
                mergedNearby = mergeSections(mergedNearby, result.data.list.filterNot { it.itemType == "lunbo" })
                latest = result.data
            }
            is DataResult.Error -> {
                statusState.setValue(ErrorMessage(result.exception.message.orEmpty()))
                return
            }
            is DataResult.Loading -> Unit
        }
    }
    val hasMore = latest?.let { target * it.page.pageSize.coerceAtLeast(1) < it.page.total } ?: false
    loader.restore(target, hasMore)
    firstPage?.let {
        mutablePages.setValue(HomeFeatureArtwork.banners(it.list))
        warmNearbyPages(it)
    }
    mutableNearbyPages.setValue(CatalogRevisions.applyOverrides(mergedNearby))
    statusState.setValue(if (mergedNearby.isEmpty()) IdleState.INSTANCE else SuccessState(emptyList()))
    mutableLoading.setValue(if (hasMore) SortByDateOption.INSTANCE else SortByNameOption.INSTANCE)
}
