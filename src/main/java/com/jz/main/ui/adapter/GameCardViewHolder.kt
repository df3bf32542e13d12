/*
 * Holds one card's inflated binding so the adapter can rebind its views.
 */
package com.jz.main.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.MagazineItemBindingBase

class GameCardViewHolder(val binding: MagazineItemBindingBase) : RecyclerView.ViewHolder(binding.root)
