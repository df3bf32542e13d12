/*
 * A NestedScrollView whose height never goes over 160dp. Shorter content wraps, and anything
 * taller scrolls inside the cap.
 */
package com.jz.main.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.widget.NestedScrollView

class CategoryFilterScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxHeight = (160f * resources.displayMetrics.density).toInt()
        // An unbounded parent gets the 160dp cap, while a bounded one gets the smaller of its size
        // and the cap. At density 2, an exact 500px parent becomes at most 320px.
        val constrainedHeightSpec = when (View.MeasureSpec.getMode(heightMeasureSpec)) {
            View.MeasureSpec.UNSPECIFIED -> View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
            else -> View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(heightMeasureSpec).coerceAtMost(maxHeight),
                View.MeasureSpec.AT_MOST
            )
        }
        super.onMeasure(widthMeasureSpec, constrainedHeightSpec)
    }
}
