/*
 * Shows games as large cards, each with a background image and an icon, both loaded through
 * BrowseArtwork. Card sizes come entirely from the layout, because onCreateViewHolder changes no
 * params. Each bind sets the name, hides the description, sets the VIP corner mark, loads both
 * images and replaces the click listener.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jz.main.data.model.GameListItem
import com.jz.main.databinding.ItemGameLargeCardBinding
import com.jz.main.ui.view.BrowseArtwork
import com.jz.main.utils.CornerMarkUtils

class GameListLargeCardAdapter(
    private val games: List<GameListItem>,
    private val onItemClick: (GameListItem) -> Unit
) : RecyclerView.Adapter<GameListLargeCardAdapter.GameListLargeCardViewHolder>() {

    override fun getItemCount(): Int = games.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameListLargeCardViewHolder {
        val binding = ItemGameLargeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GameListLargeCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GameListLargeCardViewHolder, position: Int) {
        val game = games[position]
        holder.bind(game, onItemClick)
    }

    class GameListLargeCardViewHolder(private val binding: ItemGameLargeCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(game: GameListItem, onItemClick: (GameListItem) -> Unit) {
            binding.tvName.text = game.name
            binding.tvDes.text = game.title
            // The description text is filled in but hidden on every bind.
            binding.tvDes.visibility = View.GONE
            
            // 设置VIP角标（统一处理）
            CornerMarkUtils.setVipCornerMark(binding.ivVipCornerMark, game.corner_mark)
            
            // The background uses image_large and the icon uses image, so one game needs both URLs
            // to show fully.
            BrowseArtwork.load(binding.root.context, binding.imgBackground, game.image_large)
            BrowseArtwork.load(binding.root.context, binding.imgIcon, game.image)
            
            binding.root.setOnClickListener { onItemClick(game) }
        }
    }
}
