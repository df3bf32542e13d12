/*
 * Pairs a GameRowBindingBase row binding with its owning MultiTypeAdapter; the row view is
 * binding.root.
 */
package com.jz.main.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.GameRowBindingBase

class BindingViewHolder2(
    val owner: MultiTypeAdapter,
    val binding: GameRowBindingBase,
) : RecyclerView.ViewHolder(binding.root)
