/*
 * Feeds every emitted pair into the tracker's resolve with the position and a shared flag, which
 * is reset after each call so only the first emission after it was set sees true.
 */
package com.jz.main.ui.view

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow 收集者：每次收到新的数据对时让 [tracker] 刷新，
 * 刷新完成后清除 [pendingRefresh] 标记。
 */
internal class AttachedCollector(
    private val tracker: ArtworkVisibilityTracker,
    private val position: Int,
    private val pendingRefresh: Ref.BooleanRef
) : FlowCollector<Pair<*, Long>> {
    override suspend fun emit(value: Pair<*, Long>) {
        val currentUserId = value.second
        tracker.resolve(position, pendingRefresh.element, currentUserId)
        pendingRefresh.element = false
    }
}
