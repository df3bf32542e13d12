package com.jz.main.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLoadMoreBinding

/**
 * Action 0 of ActionClickListener expects this holder as its target.
 */
class LoadMoreViewHolder(
    val binding: ItemLoadMoreBinding
) : RecyclerView.ViewHolder(binding.root)
