/*
 * Sets per-item offsets from each view's adapter position, converting dp to pixels with the
 * display density.
 */
package com.jz.main.ui.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Mode 0 spaces a two-column grid; any other mode spaces a vertical list.
class SpacingItemDecoration(
    private val recyclerView: RecyclerView,
    private val mode: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent:RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        when (mode) {
            0 -> {
                if (position == RecyclerView.NO_POSITION) return
                // Each column gives 6dp toward the middle, so the gap is 12dp. At density 3 that
                // is 18px per side, plus a 36px top gap from position 2 onward.
                val spacing = (6 * recyclerView.resources.displayMetrics.density).toInt()
                if (position % 2 == 0) {
                    outRect.right = spacing
                } else {
                    outRect.left = spacing
                }
                if (position >= 2) {
                    outRect.top = spacing * 2
                }
            }

            else -> {
                // The last item and views with no adapter position get no bottom space; with 5
                // items, only positions 0 to 3 get 12dp.
                outRect.bottom =
                    if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) {
                        0
                    } else {
                        (12 * recyclerView.resources.displayMetrics.density).toInt()
                    }
            }
        }
    }
}
