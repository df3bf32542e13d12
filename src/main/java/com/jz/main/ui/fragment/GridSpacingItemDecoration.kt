/*
 * Adds gaps between items of a two-column RecyclerView grid. Mode 0 gives half the spacing on the
 * side facing the other column, respecting right-to-left layout, and full spacing above rows after
 * the first. Other modes split spacing by column.
 */
package com.jz.main.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spacing: Int,
    private val mode: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (mode) {
            // Two-column grid: half spacing on the inner side, mirrored for right-to-left layouts.
            0 -> parent.getChildAdapterPosition(view).let { position1 ->
                if (position1 == -1) return@let
                // In left-to-right layout spanIndex is 0, so position 0 (column 1) gets right =
                // spacing/2 and position 1 (column 0) gets left = spacing/2. Right-to-left swaps
                // the sides.
                val column = if (position1 % 2 == 0) 1 else 0
                val spanIndex = if (parent.layoutDirection == 1) 1 else 0
                if (column != spanIndex) {
                    outRect.right = spacing / 2
                } else {
                    outRect.left = spacing / 2
                }
                if (position1 >= 2) {
                    outRect.top = spacing
                }
            }
            else -> parent.getChildAdapterPosition(view).let { position2 ->
                val column = position2 % 2
                // With spacing 10, column 0 gets left 0 and right 10 - 5 = 5; column 1 gets left 5
                // and right 0.
                outRect.left = column * spacing / 2
                outRect.right = spacing - (column + 1) * spacing / 2
                if (position2 >= 2) {
                    outRect.top = 0
                }
            }
        }
    }
}
