/*
 * Holds the entry text view and a reference to the MultiTypeAdapter passed in as callback.
 */
package com.jz.main.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res2.ViewIds

class EntryViewHolder(
    val callback: MultiTypeAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val entryText: TextView = itemView.findViewById(ViewIds.tv_entry)
}
