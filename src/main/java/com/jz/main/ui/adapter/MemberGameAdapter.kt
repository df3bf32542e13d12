/*
 * Lists MemberGame entries in rows inflated from item_member_catalog. Each row shows the game's
 * name and a cover loaded from game.image through GlideUtils. A tap forwards the game to the
 * optional onItemClick callback.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jz.common.utils.GlideUtils
import com.jz.main.data.model.MemberGame
import androidx.databinding.DataBindingUtil
import app.binding.ImageTextBindingBase
import app.res2.LayoutIds

class MemberGameAdapter(
    private val games: List<MemberGame>,
    private val onItemClick: ((MemberGame) -> Unit)? = null
) : RecyclerView.Adapter<MemberGameAdapter.MemberGameViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberGameViewHolder {
        // The catalogue row's binding as the app's binder builds it for item_member_catalog.
        val binding = DataBindingUtil.inflate<ImageTextBindingBase>(
            LayoutInflater.from(parent.context), LayoutIds.item_member_catalog, parent, false
        )
        return MemberGameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MemberGameViewHolder, position: Int) {
        // The holder does all the view work, and this method only picks the game at the position.
        holder.bind(games[position])
    }

    override fun getItemCount(): Int = games.size

    /**
     * The holder is inner so that bind can reach the adapter's onItemClick.
     */
    inner class MemberGameViewHolder(
        private val binding: ImageTextBindingBase
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(game: MemberGame) {
            binding.nameText.text = game.name
            // 使用 Glide 加载图片
            GlideUtils.loadImage(
                binding.root.context,
                binding.coverImage,
                game.image
            )

            // 设置点击事件
            binding.root.setOnClickListener {
                // When no callback was given, the listener is still set but a tap has no effect.
                onItemClick?.invoke(game)
            }
        }

    }
}
