/*
 * Shows a fixed list of games as large cards. Each card has a background picture with
 * position_type 4 and an icon picture with position_type 2, both loaded through BrowseArtwork. The
 * items come in through the constructor, and the adapter has no method to replace them. The click
 * callback is optional, and when it is null a tap does nothing.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.main.data.model.GameItem
import com.jz.main.data.repository.GameImageAssets
import com.jz.main.databinding.ItemGameLargeCardBinding
import com.jz.main.ui.view.BrowseArtwork
import com.jz.main.utils.CornerMarkUtils

/**
 * 游戏大卡适配器，支持点击回调
 */
class GameLargeCardAdapter(
    private val items: List<GameItem>,
    private val onItemClick: ((GameItem) -> Unit)? = null
) : RecyclerView.Adapter<GameLargeCardAdapter.GameLargeCardViewHolder>() {

    /**
     * Exposes the binding so onBindViewHolder can fill the card's views directly.
     */
    inner class GameLargeCardViewHolder(val binding: ItemGameLargeCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameLargeCardViewHolder {
        val binding = ItemGameLargeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GameLargeCardViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: GameLargeCardViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.tvName.text = item.name
        binding.tvDes.text = item.title
        // The description text is filled in, but the view is hidden on every card.
        binding.tvDes.visibility = View.GONE
        val imgVipCornerMark = binding.ivVipCornerMark
        CornerMarkUtils.setVipCornerMark(imgVipCornerMark, item.corner_mark)
        // The first picture with position_type 4 is used. If none exists, the URL is "" and the
        // key uses a null picture id, and the same rule applies to the icon below.
        val mainPic = item.pics?.find { it.position_type == 4 }
        val mainPicUrl = mainPic?.url ?: ""
        BrowseArtwork.load(
            binding.root.context,
            binding.imgBackground,
            mainPicUrl,
            GameImageAssets.id(item.id, mainPic?.id)
        )

        val iconPic = item.pics?.find { it.position_type == 2 }
        val iconPicUrl = iconPic?.url ?: ""
        BrowseArtwork.load(binding.root.context, binding.imgIcon, iconPicUrl, GameImageAssets.id(item.id, iconPic?.id))
        // The safe call turns a tap into a no-op when no callback was given.
        binding.root.setOnClickListener { onItemClick?.invoke(item) }
    }
}
