/*
 * Wraps one PremiumPlanBindingBase row; its root view is the recycled item view.
 */
package com.jz.main.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.PremiumPlanBindingBase

class MemberPurchaseViewHolder(
    val binding: PremiumPlanBindingBase,
) : RecyclerView.ViewHolder(binding.root)
