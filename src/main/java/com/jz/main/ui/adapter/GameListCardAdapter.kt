/*
 * Shows a fixed list of games as cards whose width comes from BrowseArtwork.railWidth, with no
 * bottom margin. The holder is sized once when it is created. Each bind then fills in the name,
 * hides the title, sets the VIP corner mark, loads artwork by game id and attaches the click
 * callback. The list is read by position on every bind, and the adapter has no method of its own
 * to replace it.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.main.data.model.GameListItem
import com.jz.main.databinding.ItemGameCardBinding
import com.jz.main.ui.view.BrowseArtwork
import com.jz.main.ui.view.MagazineArtworkView
import com.jz.main.utils.CornerMarkUtils

class GameListCardAdapter(
    private val games: List<GameListItem>,
    private val onItemClick: (GameListItem) -> Unit
) : RecyclerView.Adapter<GameListCardAdapter.GameListCardViewHolder>() {

    override fun getItemCount(): Int = games.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameListCardViewHolder {
        val binding = ItemGameCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The width and margin are set only if the inflated params are MarginLayoutParams;
        // otherwise the XML sizes stay. Because this runs once per holder, recycled holders keep
        // the width they were given here.
        binding.root.layoutParams.let { params ->
            (params as? ViewGroup.MarginLayoutParams)?.apply {
                width = BrowseArtwork.railWidth(parent.context)
                // 去掉底部边距
                bottomMargin = 0
            }
        }
        return GameListCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GameListCardViewHolder, position: Int) {
        val game = games[position]
        holder.apply {
            name.text = game.name
            title.text = game.title
            // The title text is assigned but hidden on every bind, so a recycled holder never
            // shows a stale title.
            title.visibility = View.GONE
            
            // 设置VIP角标（统一处理）
            CornerMarkUtils.setVipCornerMark(binding.ivVipCornerMark, game.corner_mark)

            cover.loadArtwork(game.id, null)

            // The listener is replaced on each bind so that a recycled holder reports its current
            // game rather than an earlier one.
            itemView.setOnClickListener { onItemClick(game) }
        }
    }

    class GameListCardViewHolder(val binding: ItemGameCardBinding) : RecyclerView.ViewHolder(binding.root) {
        val cover: MagazineArtworkView = binding.imgCover
        val name: TextView = binding.tvName
        val title: TextView = binding.tvTitle
        val cornerMark: TextView = binding.tvCornerMark
    }
}
