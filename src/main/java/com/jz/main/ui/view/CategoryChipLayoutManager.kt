package com.jz.main.ui.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the category chips out in rows, left to right, starting a new row when the next chip no
 * longer fits the width. The list is short and sits in a scroll view, so every chip is laid out.
 */
class CategoryChipLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun isAutoMeasureEnabled() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val right = width - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (position in 0 until state.itemCount) {
            val chip = recycler.getViewForPosition(position)
            addView(chip)
            measureChildWithMargins(chip, 0, 0)
            val chipWidth = getDecoratedMeasuredWidth(chip)
            val chipHeight = getDecoratedMeasuredHeight(chip)
            if (x + chipWidth > right && x > paddingLeft) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            layoutDecorated(chip, x, y, x + chipWidth, y + chipHeight)
            x += chipWidth
            rowHeight = maxOf(rowHeight, chipHeight)
        }
    }
}
