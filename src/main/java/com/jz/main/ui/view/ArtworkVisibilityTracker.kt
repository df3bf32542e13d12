/*
 * Ties a view's on-screen state to a state flow of the index to load and, while the view is
 * attached, collects that flow to fetch tags and review statistics and pass them to render. Scroll
 * callbacks, layout callbacks and updateIndex each push either displayedIndex or 0 into
 * visibleIndexFlow, and collectLatest cancels any resolve still running when that value changes.
 * After the first resolve for an index, later changes to the score revision or the resume version
 * start fresh resolves that bypass the cache. Results are cached together with the owner, the load
 * time and the score revision, and are checked against the current index and owner before they are
 * rendered.
 */
package com.jz.main.ui.view

import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.app.main.data.model.ReviewStatistics
import com.eldarex.main.data.repository.GameDetailReads
import com.eldarex.main.data.repository.GameReviewSummaries
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.l0_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

/**
 * Loads tags and review statistics for the index in displayedIndex while the view is on screen,
 * then passes them to render. render(null, null) blanks it.
 */
class ArtworkVisibilityTracker(
    private val artwork: View,
    private val needsLabels: Boolean,
    private val needsMetadata: Boolean,
    private val render: (List<GameDetailBadgeTag>?, ReviewStatistics?) -> Unit
) : View.OnAttachStateChangeListener {
    private companion object {
        // Shared by all trackers: at most two tag loads run at once
        val fetchLock = Semaphore(2)
    }

    private val visibleRect = Rect()
    /**
     * A value of 0 or below means there is no index, and isActivelyVisible then returns false.
     */
    private var displayedIndex = 0
    /**
     * Holds displayedIndex while the view is visible and 0 otherwise; a StateFlow ignores equal
     * values, so repeated scroll callbacks with the same result start no new load.
     */
    private val visibleIndexFlow = MutableStateFlow(0)
    /**
     * The last rendered result; it is cleared when the index changes or when the owner from
     * GameDetailReads differs.
     */
    private var cachedResult: Resolution? = null
    private var attachJob: Job? = null
    private var treeObserver: ViewTreeObserver? = null
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { updateVisibility() }
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateVisibility() }

    init {
        artwork.addOnAttachStateChangeListener(this)
    }

    fun updateIndex(index: Int) {
        // Only a real change clears the cache and blanks the view; passing the same index only
        // rechecks visibility.
        if (index != displayedIndex) {
            displayedIndex = index
            cachedResult = null
            render(null, null)
        }
        updateVisibility()
    }

    private fun updateVisibility() {
        visibleIndexFlow.value = if (isActivelyVisible()) displayedIndex else 0
    }

    private fun isActivelyVisible(): Boolean {
        if (displayedIndex <= 0) return false
        if (
            !artwork.isAttachedToWindow ||
            !artwork.isShown ||
            artwork.windowVisibility != View.VISIBLE
        ) {
            return false
        }
        // getGlobalVisibleRect returns false when the view is fully clipped, and the isEmpty check
        // also rejects a result with zero area.
        return artwork.getGlobalVisibleRect(visibleRect) && !visibleRect.isEmpty
    }

    /**
     * Guards each step after a suspension: a result is kept only while the flow still shows this
     * index and the owner is unchanged.
     */
    private fun isCurrent(index: Int, owner: Any?): Boolean =
        visibleIndexFlow.value == index && owner == GameDetailReads.currentOwner()

    internal suspend fun resolve(index: Int, allowCached: Boolean, timestamp: Long) {
        val owner = GameDetailReads.currentOwner()
        // A cache entry from another owner is discarded and the view blanked before any other
        // check.
        if (cachedResult != null && cachedResult?.owner != owner) {
            cachedResult = null
            render(null, null)
        }
        val cached = cachedResult
            ?.takeUnless {
                // The result is always dropped when allowCached is false; otherwise its age is
                // checked. A result loaded at 10_000 ms is
                // 60_000 ms old at 70_000 ms, so it is dropped.
                !allowCached || SystemClock.elapsedRealtime() - it.loadedAt >= 60_000L
            }
        val cachedTags = cached?.tags
        // A cached score is reused only if it was loaded for the same score revision that is
        // passed in.
        val scoreHit = cached?.score?.takeIf { cached.scoreRevision == timestamp }
        // Returns early when every needed part is cached; for example, with needsLabels false,
        // missing tags do not force a reload.
        if (
            cached != null &&
            (!needsLabels || cached.tags != null) &&
            (!needsMetadata || scoreHit != null)
        ) return
        // Let quick visibility changes settle before loading
        delay(300L)
        val context = artwork.context.applicationContext
        // Tags come from the cache when present; otherwise they load under the shared semaphore,
        // and the release in finally runs even if the coroutine is cancelled.
        val tags = cachedTags ?: run {
            if (!needsLabels) return@run null
            fetchLock.acquire()
            try {
                // Rechecked after acquire, because waiting for a permit can outlast the view's
                // visibility.
                if (!isCurrent(index, owner)) return@run null
                withContext(l0_2.b) {
                    resolveTags(context, index)
                }
            } finally {
                fetchLock.release()
            }
        }
        if (!isCurrent(index, owner)) return
        val score = scoreHit ?: if (needsMetadata) {
            GameReviewSummaries.read(context, index)
        } else {
            null
        }
        if (!isCurrent(index, owner)) return

        // Null parts are stored as well, so a later call with needsLabels true and null tags still
        // reloads.
        cachedResult = Resolution(
            owner = owner,
            loadedAt = SystemClock.elapsedRealtime(),
            tags = tags,
            score = score,
            scoreRevision = timestamp
        )
        render(tags, score)
    }

    override fun onViewAttachedToWindow(view: View) {
        // Without a lifecycle owner, no listener is registered and no loading starts.
        val owner = artwork.findViewTreeLifecycleOwner() ?: return
        val observer = artwork.viewTreeObserver.also {
            it.addOnScrollChangedListener(scrollListener)
            it.addOnGlobalLayoutListener(layoutListener)
        }
        treeObserver = observer
        updateVisibility()
        attachJob = owner.lifecycleScope.launch {
            // Whenever the visible index changes, collectLatest cancels the previous index's work,
            // including the inner collection below; a value of 0 stops all work.
            visibleIndexFlow.collectLatest { index ->
                if (index <= 0) return@collectLatest
                resolve(
                    index = index,
                    allowCached = true,
                    timestamp = GameDetailReads.scoreRevisionFlow.value
                )
                // drop(1) skips the current combined values, which the resolve above already used,
                // so only later changes reload without the cache.
                combine(
                    GameDetailReads.scoreRevisionFlow,
                    GameDetailReads.resumeRefreshVersion
                ) { timestamp, resumeVersion -> timestamp to resumeVersion }
                    .drop(1)
                    .collectLatest { (timestamp, _) ->
                        resolve(index, allowCached = false, timestamp = timestamp)
                    }
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        // The saved observer may be dead after the view tree was replaced, and ViewTreeObserver
        // throws when a dead observer is used, so it is checked first.
        treeObserver?.takeIf { it.isAlive }?.let {
            it.removeOnScrollChangedListener(scrollListener)
            it.removeOnGlobalLayoutListener(layoutListener)
        }
        treeObserver = null
        // With the flow at 0, isCurrent is false for any step that is still pending.
        visibleIndexFlow.value = 0
        attachJob?.cancel()
        attachJob = null
    }
}
