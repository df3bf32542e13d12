/*
 * Wraps an ItemSubscribeGameBinding; ActionClickListener's action 0 casts its target to this type.
 */
package com.jz.main.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.jz.main.databinding.ItemSubscribeGameBinding

class LoadMoreViewHolder(
    val binding: ItemSubscribeGameBinding
) : RecyclerView.ViewHolder(binding.root)
