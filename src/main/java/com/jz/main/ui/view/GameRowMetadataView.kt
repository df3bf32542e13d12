/*
 * A vertical row view that shows up to two cleaned tags for a game and its community rating, read
 * from GameReviewSummaries. bindMetadata sets the tags and, when the game id changes, cancels any
 * running rating job and resets the rating to the placeholder. loadRating then starts a job on the
 * view tree's lifecycle owner that re-reads the rating while that owner is resumed. The job starts
 * on attach or bind and is cancelled on detach.
 */
package com.jz.main.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.app.main.data.model.ReviewStatistics
import com.eldarex.main.data.repository.GameReviewSummaries
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds

// Game row showing compact tags and the community rating.
class GameRowMetadataView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    private val tagsView: TextView
    private val ratingView: TextView
    private var gameId = 0
    private var ratingJob: Job? = null
    private val bounds = Rect()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(LayoutIds.view_game_row_metadata, this)
        tagsView = findViewById(ViewIds.game_row_tags)
        ratingView = findViewById(ViewIds.game_row_rating)
        bindCommunityRating(null)
    }

    // The rating is reset only when the game id changes.
    fun bindMetadata(gameId: Int, labels: ArrayList<String?>) {
        // Labels are trimmed, blanks and nulls dropped, then deduplicated, so ["  RPG ", null, "",
        // "RPG", "Indie", "Co-op"] becomes "RPG  |  Indie".
        val compactTags = labels
            .mapNotNull { it?.trim()?.takeIf(String::isNotEmpty) }
            .distinct()
            .take(2)
            .joinToString("  |  ")
        tagsView.text = compactTags
        tagsView.visibility = if (compactTags.isEmpty()) View.GONE else View.VISIBLE
        if (this.gameId != gameId) {
            // Cancel before switching ids so a job for the previous game cannot write its rating
            // into this row.
            ratingJob?.cancel()
            this.gameId = gameId
            bindCommunityRating(null)
        }
        // When detached, loading waits for onAttachedToWindow, and the active check keeps a second
        // collector from starting for the same id.
        if (isAttachedToWindow && ratingJob?.isActive != true) loadRating()
    }

    // Collects rating updates while the owner is resumed.
    fun loadRating() {
        val id = gameId
        // Ids of zero or below, including the initial 0, load nothing and leave the placeholder.
        if (id <= 0) return
        val owner = findViewTreeLifecycleOwner() ?: return
        ratingJob = owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                var initialLookup = true
                // This value is read again each time the owner resumes, so a reload is judged
                // against the revision at resume.
                var lastRevision = GameReviewSummaries.getRevision(id)
                // Re-evaluate when the refresh trigger or the review revision changes.
                combine(RefreshTrigger.counterFlow, GameReviewSummaries.revisionState) { triggerCount, _ ->
                    triggerCount to GameReviewSummaries.getRevision(id)
                }.distinctUntilChanged().collect { (triggerCount, revision) ->
                    val needsReload = initialLookup || triggerCount > 0 || revision != lastRevision
                    initialLookup = false
                    lastRevision = revision
                    // The first emission after resume always reads. Later emissions read only if
                    // the trigger count is above zero or the revision for this id changed.
                    if (!needsReload) return@collect
                    bindCommunityRating(
                        GameReviewSummaries.read(context.applicationContext, id)
                    )
                }
            }
        }
    }

    // Unrated games show a placeholder text with a "not rated" content description.
    fun bindCommunityRating(stats: ReviewStatistics?) {
        // Statistics without enough reviews are treated like null and show the unrated text.
        val value = stats
            ?.takeIf { it.hasEnoughReviews }
            ?.let { context.getString(StringResources.community_percent, it.percent) }
        ratingView.text = value ?: context.getString(StringResources.community_unrated_percent)
        // A null description lets the percentage text itself be read out.
        ratingView.contentDescription = if (value == null) {
            context.getString(StringResources.community_not_rated)
        } else null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadRating()
    }

    override fun onDetachedFromWindow() {
        // Clearing the job lets loadRating start a fresh collector on the next attach.
        ratingJob?.cancel()
        ratingJob = null
        super.onDetachedFromWindow()
    }
}
