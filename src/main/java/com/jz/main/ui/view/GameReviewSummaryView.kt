package com.jz.main.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.jz.main.data.model.ReviewStatistics

class GameReviewSummaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
            orientation = VERTICAL
    }

    /**
     * Clears previous children first, so binding again replaces the score view rather than
     * stacking another.
     */
    fun bind(value: ReviewStatistics) {
        removeAllViews()
        CommunityViews.add(this, CommunityViews.score(context, value, true))
    }

}
