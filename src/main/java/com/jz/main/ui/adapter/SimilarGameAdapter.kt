/*
 * Shows a list of similar games in a RecyclerView, one row per game. Each bind registers the
 * game's pictures with GameImageAssets, sets the name and VIP corner mark, hides the tags and
 * loads the poster. Clicking a row passes its game to the optional callback.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jz.main.R
import com.jz.main.data.model.SimilarGame
import com.jz.main.data.repository.GameImageAssets
import com.jz.main.ui.view.BrowseArtwork
import com.jz.main.utils.CornerMarkUtils

class SimilarGameAdapter(
    private val items: List<SimilarGame>,
    private val onItemClick: ((SimilarGame) -> Unit)? = null
) : RecyclerView.Adapter<SimilarGameAdapter.SimilarGameViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilarGameViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_similar_game, parent, false)
        return SimilarGameViewHolder(view)
    }

    override fun onBindViewHolder(holder: SimilarGameViewHolder, position: Int) {
        val item = items[position]
        val ctx = holder.icon.context
        GameImageAssets.register(ctx, item.id, item.pics)
        holder.name.text = item.name
        // UI：不展示标签
        holder.tags.visibility = View.GONE
        CornerMarkUtils.setVipCornerMark(holder.membership, item.corner_mark)
        // Takes the first picture whose position_type is 2; if there is none, a null URL and a
        // null picture id are passed on.
        val poster = item.pics.firstOrNull { it.position_type == 2 }
        val posterUrl = poster?.url
        BrowseArtwork.load(holder.icon.context, holder.icon, posterUrl, GameImageAssets.id(item.id, poster?.id))
        // Set again on every bind so a recycled row reports its current game; with no callback, a
        // click does nothing.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }

    /**
     * The child views are looked up once per holder and reused on every bind.
     */
    inner class SimilarGameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.img_game_icon)
        val name: TextView = itemView.findViewById(R.id.tv_game_name)
        val tags: TextView = itemView.findViewById(R.id.tv_tags)
        val membership: ImageView = itemView.findViewById(R.id.iv_vip_corner_mark)
    }
}
