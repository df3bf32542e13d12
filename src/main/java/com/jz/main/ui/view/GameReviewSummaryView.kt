/*
 * Displays review statistics, rebuilding its single child on every bind.
 */
package com.jz.main.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.jz.main.data.model.ReviewStatistics

class GameReviewSummaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
            orientation = VERTICAL
    }

    fun bind(value: ReviewStatistics) {
        // Clearing first means repeated binds replace the score rather than stacking copies.
        removeAllViews()
        // Sizes of the standalone verdict; the score reads the community's statistics type.
        val statistics = com.app.main.data.model.ReviewStatistics(value.count, value.percent, value.positive, value.negative)
        CommunityViews.add(this, CommunityViews.score(context, statistics, 55f, 24))
    }

}
