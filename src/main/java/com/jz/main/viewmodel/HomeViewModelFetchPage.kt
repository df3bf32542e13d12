/*
 * Loads one home-feed page for a Ticket, either replacing the list or appending to it. A fresh
 * load onto an empty list first shows cached page 1. The network result then yields banners, which
 * are replaced only on fresh loads, and non-banner sections, which are merged or replaced. Results
 * are dropped once the ticket is no longer current, the loader is committed with a hasMore flag,
 * and release runs in finally whatever the outcome.
 */
package com.jz.main.viewmodel

import com.jz.main.data.repository.HomeFeatureArtwork
import com.jz.main.data.mergeSections
import com.jz.main.data.Ticket
import com.eldarex.main.data.repository.CatalogRevisions
import app.response.DataResult
import app.resources.StringRes

internal suspend fun HomeViewModel.fetchHomeDataBody(request: Ticket, forceRefresh: Boolean) {
    try {
        // 列表为空时先用本地缓存的第一页填充。
        if (!request.append && mutableNearbyPages.value.isNullOrEmpty()) {
            repository.readHome(1)?.takeIf { loader.isCurrent(request) }?.let { cached ->
                val nearby = cached.list.filterNot { it.itemType == "lunbo" }
                mutableNearbyPages.setValue(CatalogRevisions.applyOverrides(nearby))
            }
        }
        when (val result = repository.fetchHome(1, request.page, 30, forceRefresh)) {
            is DataResult.Success -> {
                if (!loader.isCurrent(request)) return
                val data = result.data
                if (!request.append) {
                    mutablePages.setValue(HomeFeatureArtwork.banners(data.list))
                }
                val newItems = data.list.filterNot { it.itemType == "lunbo" }
                val currentNearby = mutableNearbyPages.value.orEmpty()
                val mergedNearby = if (request.append) mergeSections(currentNearby, newItems) else newItems
                // hasMore needs three things: a non-empty page, fewer items so far than the total
                // (page 2 × size 30 = 60 < 75 is true), and, when appending, a merge that changed
                // the list, so a repeated page ends paging.
                val hasMore = newItems.isNotEmpty() &&
                    request.page * data.page.pageSize.coerceAtLeast(1) < data.page.total &&
                    (!request.append || mergedNearby != currentNearby)
                loader.commit(request, hasMore)
                savedState["loadedPage"] = request.page
                mutableNearbyPages.setValue(CatalogRevisions.applyOverrides(mergedNearby))
                mutableLoading.setValue(if (hasMore) SortByDateOption.INSTANCE else SortByNameOption.INSTANCE)
                if (!request.append) {
                    statusState.setValue(if (mergedNearby.isEmpty()) IdleState.INSTANCE else SuccessState(emptyList()))
                    warmNearbyPages(data)
                }
            }
            is DataResult.Error -> {
                // Error text is shown only when release returns true: an append reports through
                // mutableLoading, a full load through statusState.
                if (loader.release(request)) {
                    val message = result.exception.message
                        ?: appContext.getString(StringRes.status_network_error)
                    if (request.append) mutableLoading.setValue(ErrorState2(message))
                    else statusState.setValue(ErrorMessage(message))
                }
            }
            is DataResult.Loading -> Unit
        }
    } finally {
        loader.release(request)
    }
}
