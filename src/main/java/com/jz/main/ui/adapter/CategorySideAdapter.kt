/*
 * Shows the category list with one highlighted row, tracked by index in selectedPosition. The
 * setter redraws only the old and new rows. A click sets it through that setter before calling
 * onItemClick. updateData refreshes every row but leaves selectedPosition as it is.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.main.data.model.CategoryItem
import com.jz.main.databinding.ItemCategorySideBinding

class CategorySideAdapter(
    private val onItemClick: (CategoryItem) -> Unit
) : RecyclerView.Adapter<CategorySideAdapter.CategorySideViewHolder>() {

    private val categories = ArrayList<CategoryItem>()
    /**
     * Starts at 0. The setter ignores a repeated value or one outside the list; with three
     * categories, setting 5 does nothing, and with an empty list every set is ignored.
     */
    var selectedPosition: Int = 0
        set(value) {
            if (value != field && value in 0 until categories.size) {
                val oldPos = field
                field = value
                // The old index may be past the end after updateData shortened the list, so it is
                // only refreshed while still valid.
                if (oldPos in 0 until categories.size) {
                    notifyItemChanged(oldPos)
                }
                notifyItemChanged(field)
            }
        }

    fun updateData(newCategories: List<CategoryItem>) {
        categories.clear()
        categories.addAll(newCategories)
        // Every row rebinds, and each row's highlight is worked out again from the unchanged
        // selectedPosition.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategorySideViewHolder {
        val binding = ItemCategorySideBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategorySideViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategorySideViewHolder, position: Int) {
        val category = categories[position]
        holder.bind(category, position == selectedPosition)
    }

    inner class CategorySideViewHolder(private val binding: ItemCategorySideBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(category: CategoryItem, isSelected: Boolean) {
            binding.category = category
            binding.isSelected = isSelected
            // Setting the root's selected state lets state-list drawables on the row react as well
            // as the bound isSelected variable.
            binding.root.isSelected = isSelected

            binding.root.setOnClickListener {
                // The position is read at click time instead of being captured at bind, since rows
                // can shift; it is NO_POSITION while the row is being removed or the layout is
                // still pending.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    selectedPosition = pos
                    onItemClick(category)
                }
            }

            binding.executePendingBindings()
        }
    }
}
