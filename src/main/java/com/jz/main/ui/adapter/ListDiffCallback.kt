/*
 * Gives DiffUtil its comparisons between two untyped item lists, with mode choosing the element
 * type: 0 and 1 read GameItem, and any other value reads GameListItem. List sizes are the same in
 * every mode. Rows are the same item when their ids are equal, and unchanged when equals holds.
 */
package com.jz.main.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.app.main.data.model.GameItem
import com.app.main.data.model.GameListItem

class ListDiffCallback(
    private val oldItems: List<*>,
    private val newItems: List<*>,
    private val mode: Int,
) : DiffUtil.Callback() {
    
    override fun getOldListSize(): Int = when (mode) {
        0 -> oldItems.size
        1 -> oldItems.size
        else -> oldItems.size
    }
    
    override fun getNewListSize(): Int = when (mode) {
        0 -> newItems.size
        1 -> newItems.size
        else -> newItems.size
    }
    
    /**
     * Elements must be of the type the mode expects, or the cast throws ClassCastException.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = when (mode) {
        0 -> {
            // GameItem 比较 id
            (oldItems[oldItemPosition] as GameItem).id == (newItems[newItemPosition] as GameItem).id
        }
        1 -> {
            // GameItem 比较 id
            (oldItems[oldItemPosition] as GameItem).id == (newItems[newItemPosition] as GameItem).id
        }
        else -> {
            // GameListItem 比较 id
            (oldItems[oldItemPosition] as GameListItem).id == (newItems[newItemPosition] as GameListItem).id
        }
    }
    
    /**
     * Relies on the element classes' equals. Without an override, only the very same instance
     * counts as unchanged, so a freshly loaded copy would always be redrawn.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = when (mode) {
        0 -> {
            // 直接用 == 比较
            oldItems[oldItemPosition] == newItems[newItemPosition]
        }
        1 -> {
            // 直接用 == 比较
            oldItems[oldItemPosition] == newItems[newItemPosition]
        }
        else -> {
            // 直接用 == 比较
            oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
}
