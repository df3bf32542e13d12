/*
 * Wraps a BrowseRowBinding so that binds reach its views through the binding.
 */
package com.jz.main.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.BrowseRowBinding

class BindingViewHolder(
    val binding: BrowseRowBinding
) : RecyclerView.ViewHolder(binding.root)
