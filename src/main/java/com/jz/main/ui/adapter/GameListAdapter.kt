/*
 * Lists games through data binding. updateData replaces the adapter's list and redraws every row.
 * bind hands each GameItem to the layout's game variable, so the layout fills its own views, and a
 * row tap passes that item to onItemClick.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jz.main.data.model.GameItem
import com.jz.main.databinding.ItemGameBinding

class GameListAdapter(
    private val onItemClick: (GameItem) -> Unit
) : RecyclerView.Adapter<GameListAdapter.GameViewHolder>() {

    private val games = mutableListOf<GameItem>()

    fun updateData(newGames: List<GameItem>) {
        games.clear()
        games.addAll(newGames)
        // Rebinds every row, so even a one-item change redraws the whole list.
        notifyDataSetChanged()
    }

    override fun getItemCount() = games.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val binding = ItemGameBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        holder.bind(games[position])
    }

    inner class GameViewHolder(private val binding: ItemGameBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(game: GameItem) {
            binding.game = game
            binding.root.setOnClickListener {
                onItemClick(game)
            }
            // Applies the new binding at once rather than on the next frame, so a recycled row
            // never briefly shows the previous game.
            binding.executePendingBindings()
        }
    }
}
