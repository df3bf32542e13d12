/*
 * Sets grid item offsets so that the horizontal spacing is split evenly across the columns and
 * every item keeps the same width. Rows are separated by rowSpacing, and with includeEdge the
 * outer edges get spacing too.
 */
package com.jz.main.ui.decorator

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val rowSpacing: Int = spacing
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The column comes from the adapter position alone, so every item is assumed to take
        // exactly one span.
        val column = position % spanCount

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: column 0 gets left 30 and right 10, column
            // 1 gets 20 and 20, and column 2 gets 10 and 30. Each item loses 40 in total, and
            // every gap between columns is 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = rowSpacing
            }
            outRect.bottom = rowSpacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = rowSpacing
            }
        }
    }
}
