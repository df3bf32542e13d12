/*
 * Shows games as large cards by inflating a fixed layout and checking, in a set order, that each
 * required child view exists before the root is wrapped in a view holder. A missing child stops
 * creation with a NullPointerException that names that child's resource. The item count comes from
 * the games list passed in.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.datastore.preferences.protobuf.m0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.c_2
import com.app.main.data.model.GameListItem
import com.jz.main.ui.fragment.GameListActions
import com.jz.main.ui.view.MagazineArtworkView
import app.res2.LayoutIds
import app.res2.ViewIds

/**
 * Adapter for large game cards.
 */
internal class PlaceholderGameCardAdapter(
    private val games: List<GameListItem>,
    onItemClick: GameListActions,
) : RecyclerView.Adapter<ItemViewHolder>() {

    override fun getItemCount(): Int = games.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_game_large_card, parent, false)
        // Resolve the card's child views; the last id tried names the missing one
        var missingId = ViewIds.img_background
        val background = m0_2.n(missingId, view) as MagazineArtworkView?
        if (background != null) {
            missingId = ViewIds.img_icon
            val icon = m0_2.n(missingId, view) as ImageView?
            if (icon != null) {
                missingId = ViewIds.iv_vip_corner_mark
                val vipCornerMark = m0_2.n(missingId, view) as ImageView?
                if (vipCornerMark != null) {
                    missingId = ViewIds.tv_corner_mark
                    // The corner-mark text view is only checked for presence and is not passed on
                    // with the other views.
                    if (m0_2.n(missingId, view) as TextView? != null) {
                        missingId = ViewIds.tv_des
                        val description = m0_2.n(missingId, view) as TextView?
                        if (description != null) {
                            missingId = ViewIds.tv_name
                            val name = m0_2.n(missingId, view) as TextView?
                            if (name != null) {
                                // The root is cast to RelativeLayout, so a layout whose root is
                                // another type fails here with a ClassCastException rather than
                                // the missing-view message.
                                val layout = view as RelativeLayout
                                val binding = c_2(layout, background, icon, vipCornerMark, description, name)
                                return ItemViewHolder(binding.b_2 as RelativeLayout)
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null, and missingId then holds the id
        // of the first missing view; for example, a missing icon leaves it at img_icon.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = games[position]
    }
}
