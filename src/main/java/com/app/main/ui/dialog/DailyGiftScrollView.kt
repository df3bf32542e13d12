/*
 * Caps a ScrollView's height at maximumHeight. onMeasure turns the height spec into AT_MOST the
 * smaller of the parent's size and the cap, so short content wraps and longer content scrolls.
 * Changing the cap triggers a new layout.
 */
package com.app.main.ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import kotlin.math.min

class DailyGiftScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    var maximumHeight: Int = Int.MAX_VALUE
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With UNSPECIFIED the parent sets no bound, so the cap alone limits the height.
        // Otherwise, for example, a parent EXACTLY 800 with a cap of 500 becomes AT_MOST 500.
        val heightSpec = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            MeasureSpec.makeMeasureSpec(maximumHeight, MeasureSpec.AT_MOST)
        } else {
            MeasureSpec.makeMeasureSpec(
                min(MeasureSpec.getSize(heightMeasureSpec), maximumHeight),
                MeasureSpec.AT_MOST
            )
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
