/*
 * Holds a row whose root is a LinearLayout and exposes it with its type.
 */
package com.jz.main.ui.adapter

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class RootViewHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root)
