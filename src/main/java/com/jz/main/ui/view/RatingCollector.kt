/*
 * Loads a game's rating summary in response to flow emissions and binds it to the row view.
 * Reload, failure and last-user state are shared with the caller through Ref holders.
 */
package com.jz.main.ui.view

import com.eldarex.main.data.repository.GameReviewSummaries
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow 收集者：收到新的数据对时为 [view] 加载最新评分。
 *
 * 三个决策维度：
 * 1. [forceReload] — 是否强制重新加载
 * 2. [loadFailed] — 上一轮评分读取是否失败（失败时即使 userId 未变也重新读取）
 * 3. userId 是否变化
 * 视图不可见时跳过；没有缓存时先等待 250ms 再读取。
 */
internal class RatingCollector(
    private val forceReload: Ref.BooleanRef,
    private val loadFailed: Ref.BooleanRef,
    private val lastUserId: Ref.LongRef,
    private val view: GameRowMetadataView,
    private val gameId: Int
) : FlowCollector<Pair<*, Long>> {
    override suspend fun emit(value: Pair<*, Long>) {
        val currentUserId = value.second
        // forceReload bypasses both the unchanged-user check and the visibility checks;
        // getGlobalVisibleRect also fills view.visibleRect.
        if (!forceReload.element &&
            ((!loadFailed.element && lastUserId.element == currentUserId) ||
                !view.isShown || !view.getGlobalVisibleRect(view.visibleRect))
        ) return
        forceReload.element = false
        lastUserId.element = currentUserId
        val summary = GameReviewSummaries.cachedSummary(gameId) ?: run {
            delay(250L)
            GameReviewSummaries.loadSummary(view.context.applicationContext, gameId)
        }
        // A null summary is still bound, and it marks the load as failed so the next visible
        // emission retries for the same user.
        loadFailed.element = summary == null
        view.bindRating(summary)
    }
}
