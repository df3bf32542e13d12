/*
 * ScrollView whose measured height never goes above maximumHeight. onMeasure turns any height spec
 * into AT_MOST at the smaller of the parent's size and maximumHeight. An unspecified spec uses
 * maximumHeight alone.
 */
package com.jz.main.ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

internal class DailyGiftScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs) {

    var maximumHeight: Int = Int.MAX_VALUE
        set(value) {
            // Skipping equal values avoids a layout request on every unchanged update.
            if (field == value) return
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val available = MeasureSpec.getSize(heightMeasureSpec)
        val boundedHeight = when (mode) {
            MeasureSpec.UNSPECIFIED -> maximumHeight
            else -> available.coerceAtMost(maximumHeight)
        }
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(boundedHeight, MeasureSpec.AT_MOST)
        )
    }
}
