package com.jz.main.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import app.resources.ColorRes
import com.jz.main.data.model.ReviewStatistics

/**
 * The game detail's headline rating: the community score and the review count beside it. Tapping
 * it opens the reviews (the community controller sets the click listener).
 */
class GameDetailRatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
        isClickable = true
        isFocusable = true
    }

    /** Clears the previous score first, so binding again replaces it rather than stacking another. */
    fun bindStatistics(value: ReviewStatistics) {
        removeAllViews()
        val statistics = com.app.main.data.model.ReviewStatistics(value.count, value.percent, value.positive, value.negative)
        addView(CommunityViews.score(context, statistics, 24f, 14))
        addView(CommunityViews.textView(context, CommunityViews.reviewCount(context, value.count), 12f, false, ColorRes.color_text_secondary),
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = CommunityViews.dp(context, 8) })
    }
}
