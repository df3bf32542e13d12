/*
 * Shows the user's favorite games as rows with an icon, a name, an optional summary and a remove
 * button. The caller pushes the whole list through submitGames, which replaces the list and
 * redraws every row. Each bound row sends a row tap to onOpen and a remove-button tap to onRemove,
 * passing back the FavoriteGame it shows. The icon is loaded with GlideUtils, using a key built by
 * GameImageAssets from the game id and picture id.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jz.common.utils.GlideUtils
import com.jz.main.R
import com.jz.main.data.FavoriteGame
import com.jz.main.data.repository.GameImageAssets

class GameFavoritesAdapter(
    private val onOpen: (FavoriteGame) -> Unit,
    private val onRemove: (FavoriteGame) -> Unit
) : RecyclerView.Adapter<GameFavoritesAdapter.Holder>() {

    private var games: List<FavoriteGame> = emptyList()

    fun submitGames(value: List<FavoriteGame>) {
        // toList makes a new list, so later edits to the caller's list do not change the rows
        // until the next submit.
        games = value.toList()
        // Redraws every row with no diffing, so a single change still rebinds the whole list.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = games.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_game_favorite, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(games[position])
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.favorite_game_icon)
        private val title: TextView = view.findViewById(R.id.favorite_game_name)
        private val summary: TextView = view.findViewById(R.id.favorite_game_summary)
        private val remove: ImageView = view.findViewById(R.id.favorite_remove)

        fun bind(game: FavoriteGame) {
            title.text = game.name
            summary.text = game.summary
            // A blank summary, such as "" or "  ", collapses the view so it takes no space.
            summary.visibility = if (game.summary.isBlank()) View.GONE else View.VISIBLE
            GlideUtils.loadImage(
                itemView.context,
                icon,
                game.iconUrl,
                GameImageAssets.id(game.id, game.pictureId)
            )

            // Putting the game name in the remove button's description lets a screen reader tell
            // apart the remove buttons on different rows.
            remove.contentDescription = itemView.context.getString(
                R.string.favorite_remove_game,
                game.name
            )
            // Both listeners are set again on every bind, so a recycled holder acts on the game it
            // now shows and not on an earlier one.
            remove.setOnClickListener { onRemove(game) }

            itemView.setOnClickListener { onOpen(game) }
        }
    }
}
