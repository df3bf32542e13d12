/*
 * Loads a game's tags from its detail record and, while a lifecycle owner is resumed, calls the
 * subclass's updateVisibility hook again when needed. Each new value of visibleIndexFlow cancels
 * the previous watch. A positive value starts watching the refresh counter and the review revision
 * for that count, and the first emission seen triggers one delayed re-check.
 */
package com.jz.main.ui.view

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.u_2
import com.app.main.data.model.GameTag
import com.eldarex.main.data.repository.GameDetailReads
import com.eldarex.main.data.repository.GameReviewSummaries
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal abstract class HomeCardMetadata {

    protected abstract val visibleIndexFlow: Flow<Int>

    protected abstract fun updateVisibility()

    suspend fun loadTags(context: Context?, gameId: Int): List<GameTag>? {
        return try {
            // A null context throws here and is caught below, so it gives null just like a failed
            // read or a mismatched game id, while missing tags give an empty list.
            GameDetailReads.getDetail(context!!, gameId.toString())
                .getOrNull()
                ?.games
                ?.takeIf { it.id == gameId }
                ?.let { it.tags.orEmpty() }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun collectWhileResumed(lifecycleOwner: u_2) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            trackVisibility()
        }
    }

    private suspend fun trackVisibility() {
        updateVisibility()
        visibleIndexFlow.collectLatest { visibleCount ->
            collectVisibleCount(visibleCount)
        }
    }

    private suspend fun collectVisibleCount(
        visibleCount: Int,
    ) {
        if (visibleCount <= 0) return

        var shouldResample = true
        combine(
            RefreshTrigger.counterFlow,
            GameReviewSummaries.revisionState,
        ) { refreshTick, _ ->
            refreshTick to GameReviewSummaries.getRevision(visibleCount)
        }.distinctUntilChanged().collect {
            if (shouldResample) {
                shouldResample = false
                // Only the first distinct emission for this count waits 160 ms and re-checks;
                // later emissions are collected but ignored until visibleIndexFlow emits again.
                delay(160)
                updateVisibility()
            }
        }
    }
}
