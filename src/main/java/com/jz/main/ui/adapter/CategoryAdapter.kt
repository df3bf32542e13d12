/*
 * Shows a side list of categories with one highlighted row, tracked by index in selectedPosition.
 * Rows receive the category and its selected flag through data binding and pass taps to the
 * callback. A tap does not move the highlight by itself: the caller must call setSelectedPosition,
 * which refreshes only the old and new rows.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.main.data.model.CategoryItem
import com.jz.main.ui.fragment.CategoryFragmentCallback
import com.jz.main.databinding.ItemCategorySideBinding

/**
 * 分类列表适配器
 * 使用 DataBinding 和 item_category_side 布局
 * 
 * 选中状态变化：仅更新选中项和之前选中项
 */
class CategoryAdapter(
    private val onItemClick: CategoryFragmentCallback
) : RecyclerView.Adapter<CategoryViewHolder>() {

    /**
     * The caller fills this list directly, and the adapter sends no change notifications for it,
     * so the caller must send them.
     */
    val categories = ArrayList<CategoryItem>()
    /**
     * Starts at 0, so the first row is highlighted until another index is set.
     */
    private var selectedPosition = 0

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemCategorySideBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategoryViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        // If the list shrank below selectedPosition, no index matches and no row is highlighted.
        val isSelected = position == selectedPosition

        // DataBinding 数据绑定：category, isSelected
        holder.binding.apply {
            this.category = category
            this.isSelected = isSelected
            // 同步根视图选中状态
            root.isSelected = isSelected
            // 点击事件：通知调用方
            root.setOnClickListener {
                onItemClick(category)
            }
            // 立即执行绑定
            executePendingBindings()
        }
    }

    /**
     * 设置选中的分类
     * 仅更新选中项和之前选中项，避免 notifyDataSetChanged() 导致的不必要刷新
     */
    fun setSelectedPosition(position: Int) {
        // A repeated index or an index out of range is ignored. For example, with 5 categories and
        // row 1 selected, setSelectedPosition(4) refreshes rows 1 and 4, while 5 or -1 does
        // nothing.
        if (position == selectedPosition || position < 0 || position >= categories.size) return
        // The old index may lie past the end if categories shrank, so that row is only refreshed
        // while it is still in range.
        val oldPosition = selectedPosition
        selectedPosition = position
        
        // 仅更新选中项和之前选中项
        if (oldPosition >= 0 && oldPosition < categories.size) {
            notifyItemChanged(oldPosition)
        }
        notifyItemChanged(selectedPosition)
    }
}
