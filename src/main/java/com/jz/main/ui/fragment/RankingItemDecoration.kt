/*
 * Adds a 12dp bottom gap below each RecyclerView item except the last, converting to pixels with
 * the density of the constructor's recyclerView.
 */
package com.jz.main.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 排行榜Item装饰器，用于添加item之间的间距
 */
class RankingItemDecoration(
    private val recyclerView: RecyclerView
) : RecyclerView.ItemDecoration() {
    
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        
        // With 5 items, positions 0 to 3 get the gap and position 4 gets none.
        val itemCount = state.itemCount
        
        // 底部间距：除了最后一个item，其他都添加间距
        outRect.bottom = if (position != RecyclerView.NO_POSITION && position < itemCount - 1) {
            (12 * recyclerView.resources.displayMetrics.density).toInt()
        } else {
            // Also reached for NO_POSITION, so a view without an adapter position gets no gap.
            0
        }
    }
}
