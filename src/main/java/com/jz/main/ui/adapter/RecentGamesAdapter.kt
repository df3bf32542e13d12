/*
 * Shows recently played games as rows with an icon, a VIP corner mark, a name and a formatted play
 * time. The adapter keeps its own list, which updateGames replaces wholesale. Each bind registers
 * the item's images with GameImageAssets before GlideUtils loads the icon, and a tapped row passes
 * the game's id, as a string, to the callback given at construction.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jz.common.utils.DateUtils
import com.jz.common.utils.GlideUtils
import com.jz.main.R
import com.jz.main.data.model.GameHistoryItem
import com.jz.main.data.repository.GameImageAssets
import com.jz.main.utils.CornerMarkUtils

/**
 * 最近玩过的游戏适配器
 */
class RecentGamesAdapter(
    private val onGameClick: (String) -> Unit
) : RecyclerView.Adapter<RecentGamesAdapter.GameViewHolder>() {
    
    // 使用普通列表，手动管理数据更新
    private val games = mutableListOf<GameHistoryItem>()

    override fun getItemCount(): Int = games.size

    /**
     * 直接清空旧数据并添加新数据
     */
    fun updateGames(newGames: List<GameHistoryItem>) {
        // Clearing first and then copying the elements in means later changes to the caller's list
        // are not seen until updateGames runs again.
        games.clear()
        games.addAll(newGames)
        // Every row is rebound because no diff is computed, so updates are not animated.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        holder.bind(games[position])
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recent_game, parent, false)
        return GameViewHolder(view)
    }

    /**
     * 游戏ViewHolder
     */
    inner class GameViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        // 视图组件
        private val ivGameIcon: ImageView = itemView.findViewById(R.id.iv_game_icon)
        private val ivVipCornerMark: ImageView = itemView.findViewById(R.id.iv_vip_corner_mark)
        private val tvGameName: TextView = itemView.findViewById(R.id.tv_game_name)
        private val tvPlayTime: TextView = itemView.findViewById(R.id.tv_play_time)

        fun bind(gameHistory: GameHistoryItem) {
            val context = itemView.context
            // 注册游戏图片资源
            GameImageAssets.registerHistory(context, gameHistory)
            // This runs on every bind with this item's mark, so a recycled row is updated for the
            // game it now shows.
            CornerMarkUtils.setVipCornerMark(ivVipCornerMark, gameHistory.corner_mark)

            tvGameName.text = gameHistory.name
            // Takes the first picture whose position_type is 2; for types [1, 2, 2] it picks the
            // second entry. If pics is null or nothing matches, displayPic is null, so the URL
            // below becomes empty and the asset id gets a null picture id.
            val displayPic = gameHistory.pics?.firstOrNull { pic -> pic.position_type == 2 }
            GlideUtils.loadImage(
                context,
                ivGameIcon,
                displayPic?.url.orEmpty(),
                GameImageAssets.id(gameHistory.id, displayPic?.id)
            )
            // 设置播放时间
            tvPlayTime.text = DateUtils.formatPlayTime(context, gameHistory.time)

            // 设置点击事件处理
            itemView.setOnClickListener {
                // The listener is set again on each bind and captures this gameHistory, so a
                // recycled row reports the game it currently shows.
                onGameClick(
                    gameHistory.id.toString()
                )
            }
        }
    }
}
