/*
 * Holds a BannerItemBinding and hands its root view to RecyclerView.
 */
package com.jz.main.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.BannerItemBinding

class SaveBindingViewHolder(
    val binding: BannerItemBinding
) : RecyclerView.ViewHolder(binding.root)
