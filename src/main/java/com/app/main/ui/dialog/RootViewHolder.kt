/*
 * Holds a LinearLayout as a RecyclerView item root and exposes it, typed as a LinearLayout, for
 * binding.
 */
package com.app.main.ui.dialog

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

class RootViewHolder(
    val root: LinearLayout
) : RecyclerView.ViewHolder(root)
