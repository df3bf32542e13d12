package com.jz.main.viewmodel

import com.google.android.gms.internal.measurement.C1
import com.app.main.data.model.HomeData
import com.app.main.data.model.HomeSection
import com.jz.main.data.FavoritesUtil
import com.eldarex.main.data.repository.CatalogRevisions
import app.response.DataResult

internal suspend fun HomeViewModel.refreshIfStaleBody() {
    // 第一页缓存丢失时，按已加载页数从网络重新拉取并合并。
    if (repository.readHome(1) != null) return
    // When the version is 0, no page is fetched, paging restores to 0 with no more, and the state
    // becomes Idle.
    val target = loader.version
    var mergedNearby = emptyList<HomeSection>()
    var latest: HomeData? = null
    var firstPage: HomeData? = null
    repeat(target) { index ->
        when (val result = repository.fetchHome(1, index + 1, 30, forceRefresh = true)) {
            is DataResult.Success -> {
                if (index == 0) firstPage = result.data
                mergedNearby = FavoritesUtil.mergeGames(mergedNearby, result.data.list.filterNot { it.itemType == "lunbo" })
                latest = result.data
            }
            is DataResult.Error -> {
                // The message may be empty here, and pages fetched so far are not published.
                statusState.j(ErrorState(result.exception.message.orEmpty()))
                return
            }
            is DataResult.Loading -> Unit
        }
    }
    // For example, with 3 pages of size 30 and a total of 100, 90 < 100 means there are more
    // pages.
    val hasMore = latest?.let { target * it.page.pageSize.coerceAtLeast(1) < it.page.total } ?: false
    loader.restore(target, hasMore)
    firstPage?.let {
        mutablePages.j(C1.d(it.list))
        warmNearbyPages(it)
    }
    mutableNearbyPages.j(CatalogRevisions.applyOverrides(mergedNearby))
    statusState.j(if (mergedNearby.isEmpty()) IdleState else SuccessState(emptyList()))
    mutableLoading.j(if (hasMore) SortByDateOption else SortByNameOption)
}
