/*
 * Shows menu entries as text rows and reports taps to a callback. updateEntries copies the new
 * list into an internal list and refreshes every row. Each row's label comes from
 * MineFunctionEntries.kind: three known kinds use fixed string resources, and all other entries
 * are labelled from the item's type string.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jz.main.R
import com.app.main.data.model.MenuItem
import com.jz.main.ui.MineFunctionEntries
import java.util.Locale

class MineEntryAdapter(
    private val onEntryClick: (MenuItem) -> Unit
) : RecyclerView.Adapter<MineEntryAdapter.EntryViewHolder>() {

    /**
     * An owned copy, so later changes to the caller's list leave the rows alone until the next
     * updateEntries.
     */
    private val entries = mutableListOf<MenuItem>()

    fun updateEntries(newEntries: List<MenuItem>) {
        entries.clear()
        entries.addAll(newEntries)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_mine_entry, parent, false)
        return EntryViewHolder(view)
    }

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        holder.bind(entries[position])
    }

    override fun getItemCount(): Int = entries.size

    inner class EntryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.tv_entry)

        fun bind(item: MenuItem) {
            title.text = when (MineFunctionEntries.kind(item)) {
                MineFunctionEntries.Kind.REDEEM -> itemView.context.getString(R.string.mine_redeem)
                MineFunctionEntries.Kind.SUPPORT -> itemView.context.getString(R.string.mine_customer_service)
                MineFunctionEntries.Kind.SURVEY -> itemView.context.getString(R.string.mine_survey)
                // The type is matched without regard to case, so "INVITE" also maps to the invite
                // label. Any other type is shown with its underscores and hyphens turned into
                // spaces, so "daily_check-in" becomes "daily check in". A type that is blank after
                // trimming, such as "__", falls back to the common-functions string.
                MineFunctionEntries.Kind.OTHER -> when (item.type.lowercase(Locale.ROOT)) {
                    "invite" -> itemView.context.getString(R.string.mine_invite)
                    "publish_game_url" -> itemView.context.getString(R.string.mine_publish_game)
                    else -> item.type.replace('_', ' ').replace('-', ' ').trim()
                        .ifBlank { itemView.context.getString(R.string.mine_common_functions) }
                }
            }

            // Only taps on the title view fire the callback. The listener is set again on every
            // bind, so a recycled row reports its current item.
            title.setOnClickListener { onEntryClick(item) }
        }
    }
}
