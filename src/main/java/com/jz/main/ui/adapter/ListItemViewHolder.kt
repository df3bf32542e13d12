/*
 * RecyclerView holder whose item view is the binding root; it keeps a MultiTypeAdapter reference
 * next to that binding.
 */
package com.jz.main.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBindingBase

class ListItemViewHolder(
    val adapter: MultiTypeAdapter,
    val binding: ImageTextBindingBase
) : RecyclerView.ViewHolder(binding.root)
