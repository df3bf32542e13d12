/*
 * Holds the four views of a favorite-game row, found by id once when the holder is built, along
 * with the MultiTypeGameAdapter that owns it.
 */
package com.jz.main.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res2.ViewIds

class FavoriteGameHolder(val adapter: MultiTypeGameAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(ViewIds.favorite_game_icon)
    val name: TextView = view.findViewById(ViewIds.favorite_game_name)
    val summary: TextView = view.findViewById(ViewIds.favorite_game_summary)
    val removeButton: ImageView = view.findViewById(ViewIds.favorite_remove)
}
