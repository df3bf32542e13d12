/*
 * Rebuilds the home list from cache up to the saved page count, stopping at the first missing
 * cached page, and restores the loader, the saved page and the view state from what was read. With
 * no cached page at all, it clears fetchJob and starts a normal fetch instead. If the
 * single-argument readHome(1) then returns null, each restored page is refetched from the network
 * and the merged result replaces the list, or the first error is shown.
 */
package com.jz.main.viewmodel

import com.jz.main.data.repository.HomeFeatureArtwork
import com.app.main.data.model.HomeData
import com.app.main.data.model.HomeSection
import com.jz.main.data.mergeSections
import com.eldarex.main.data.repository.CatalogRevisions
import app.response.DataResult
import app.resources.StringRes

/** 切回首页时恢复“上次已加载第 N 页”；把 1→N 页一次性读入并合并，避免只替换为仅第一页数据。 */
internal suspend fun HomeViewModel.loadFirstPagesBody() {
    // A saved 50 becomes 20, and a missing or 0 value becomes 1.
    val target = (savedState.get<Int>("loadedPage") ?: 1).coerceIn(1, 20)
    var loadedThrough = 0
    var mergedNearby = emptyList<HomeSection>()
    var lastPageData: HomeData? = null
    var more = false
    for (page in 1..target) {
        val data = repository.readHome(1, page) ?: break
        val items = data.list.filterNot { it.itemType == "lunbo" }
        mergedNearby = mergeSections(mergedNearby, items)
        loadedThrough = page
        // Recomputed on each page, so the value kept comes from the last page read: page 3 of size
        // 30 with total 95 gives 90 < 95, so more is true.
        more = items.isNotEmpty() &&
            page * data.page.pageSize.coerceAtLeast(1) < data.page.total
        if (page == 1) {
            mutablePages.setValue(HomeFeatureArtwork.banners(data.list))
            warmNearbyPages(data)
        }
        lastPageData = data
    }
    if (loadedThrough <= 0) {
        // 寻找不到任何完整缓冲页时再发网络。
        fetchJob = null
        fetchHomeData()
        return
    }
    loader.restore(loadedThrough, more)
    savedState["loadedPage"] = loadedThrough
    mutableNearbyPages.setValue(CatalogRevisions.applyOverrides(mergedNearby))
    statusState.setValue(if (mergedNearby.isEmpty()) IdleState.INSTANCE else SuccessState(emptyList()))
    mutableLoading.setValue(if (more) SortByDateOption.INSTANCE else SortByNameOption.INSTANCE)
    // 第一页缓存仍在时到此为止；否则逐页从网络重新拉取已加载的页。
    if (repository.readHome(1) != null) return
    var fallback = emptyList<HomeSection>()
    var firstPageData: HomeData? = null
    var errorMessage: String? = null
    for (page in 1..loadedThrough) {
        when (val result = repository.fetchHome(1, page, 30, forceRefresh = true)) {
            is DataResult.Success -> {
                if (page == 1) firstPageData = result.data
                fallback = mergeSections(fallback, result.data.list.filterNot { it.itemType == "lunbo" })
                lastPageData = result.data
            }
            is DataResult.Error -> {
                errorMessage = result.exception.message
                    ?: appContext.getString(StringRes.status_network_error)
                break
            }
            is DataResult.Loading -> Unit
        }
    }
    val message = errorMessage
    if (message != null) {
        statusState.setValue(ErrorMessage(message))
        return
    }
    firstPageData?.let {
        mutablePages.setValue(HomeFeatureArtwork.banners(it.list))
        warmNearbyPages(it)
    }
    mutableNearbyPages.setValue(CatalogRevisions.applyOverrides(fallback))
    val fallbackHasMore = lastPageData?.let {
        // Uses the page count restored from cache times the last fetched page size, so 2 pages of
        // 30 against a total of 60 gives false.
        loadedThrough * it.page.pageSize.coerceAtLeast(1) < it.page.total
    } ?: false
    loader.restore(loadedThrough, fallbackHasMore)
    mutableLoading.setValue(if (fallbackHasMore) SortByDateOption.INSTANCE else SortByNameOption.INSTANCE)
}
