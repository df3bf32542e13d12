/*
 * RecyclerView holder whose item view is the binding root; it keeps a MemberPurchaseAdapter
 * reference next to that binding.
 */
package com.jz.main.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.PremiumPlanBindingBase

class SecondaryItemViewHolder(
    val adapter: MemberPurchaseAdapter,
    val binding: PremiumPlanBindingBase
) : RecyclerView.ViewHolder(binding.root)
