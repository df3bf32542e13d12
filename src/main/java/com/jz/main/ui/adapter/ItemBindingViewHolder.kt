/*
 * Wraps a GameRowMetaBinding; the binding's root becomes the holder's itemView.
 */
package com.jz.main.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.GameRowMetaBinding

class ItemBindingViewHolder(
    val binding: GameRowMetaBinding
) : RecyclerView.ViewHolder(binding.root)
