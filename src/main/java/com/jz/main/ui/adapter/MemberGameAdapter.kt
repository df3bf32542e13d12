package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jz.common.utils.GlideUtils
import com.jz.main.data.model.MemberGame
import com.jz.main.databinding.ItemMemberCatalogBinding

/**
 * With a null callback, the click listener is still set, so the view stays clickable but taps do
 * nothing.
 */
class MemberGameAdapter(
    private val games: List<MemberGame>,
    private val onItemClick: ((MemberGame) -> Unit)? = null
) : RecyclerView.Adapter<MemberGameAdapter.MemberGameViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberGameViewHolder {
        val binding = ItemMemberCatalogBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MemberGameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MemberGameViewHolder, position: Int) {
        holder.bind(games[position])
    }

    override fun getItemCount(): Int = games.size

    /**
     * The holder is inner so that bind can reach the adapter's onItemClick.
     */
    inner class MemberGameViewHolder(
        private val binding: ItemMemberCatalogBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every field and the listener are rebound, since holders are reused across positions.
         */
        fun bind(game: MemberGame) {
            binding.tvName.text = game.name
            // 使用 Glide 加载图片
            GlideUtils.loadImage(
                binding.root.context,
                binding.imgCover,
                game.image
            )

            // 设置点击事件
            binding.root.setOnClickListener {
                onItemClick?.invoke(game)
            }
        }

    }
}
