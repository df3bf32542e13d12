/*
 * Wraps a game card binding. When the adapter has a non-null selection, it shrinks the name view's
 * minimum lines and height and forces the title onto one line.
 */
package com.jz.main.ui.adapter

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jz.main.databinding.ItemGameCardAdaptiveBinding

class TabViewHolder(adapter : CommunityDetailAdapter, val binding: ItemGameCardAdaptiveBinding)
    : RecyclerView.ViewHolder(binding.root as RelativeLayout) {

    init {

        // 有选中项时收紧文字行数
        if (adapter.selection as String? != null){
            (binding.tvName as TextView).also {
                // Clearing both minimum-height settings lets the name view shrink to its content
                // height.
                it.minLines = 1
                it.minHeight = 0
                it.minimumHeight = 0
            }

            (binding.tvTitle as TextView).also {
                it.isSingleLine = true
            }
        }
    }
}
