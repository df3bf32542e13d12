/*
 * Holder that exposes the LinearLayout row the adapter rebuilds.
 */
package com.jz.main.ui.adapter

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

internal class LinearViewHolder(
    val root:LinearLayout
):RecyclerView.ViewHolder(root)
