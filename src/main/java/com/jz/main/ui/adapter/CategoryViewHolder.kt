/*
 * Holds one category row's ItemCategorySideBinding and the CategoryAdapter that owns it; its root
 * is the row view.
 */
package com.jz.main.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.jz.main.databinding.ItemCategorySideBinding

class CategoryViewHolder(
    val owner: CategoryAdapter,
    val binding: ItemCategorySideBinding
) : RecyclerView.ViewHolder(binding.root)
