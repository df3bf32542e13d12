/*
 * Lists recently played games, each with an icon, a VIP corner mark, a name and a formatted play
 * time. updateGames swaps the contents of the adapter's own list and redraws every row. On each
 * bind the entry is registered with GameImageAssets before its icon is loaded. The icon is the
 * first picture whose position_type is 2. A tap passes the game id to onGameClick as a string.
 */
package com.jz.main.ui.adapter

import android.annotation.SuppressLint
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
 * 历史游玩游戏列表适配器
 */
@SuppressLint("NotifyDataSetChanged")
class GameHistoryAdapter(
    private val onGameClick: (String) -> Unit
) : RecyclerView.Adapter<GameHistoryAdapter.GameHistoryViewHolder>() {

    /**
     * Owned by the adapter and changed only through updateGames.
     */
    private val games = mutableListOf<GameHistoryItem>()

    fun updateGames(newGames: List<GameHistoryItem>) {
        // Clearing and then adding copies the elements, so an empty input leaves zero rows.
        games.clear()
        games.addAll(newGames)
        notifyDataSetChanged()
    }

    override fun getItemCount() = games.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameHistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_game_history, parent, false)
        return GameHistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: GameHistoryViewHolder, position: Int) {
        holder.bind(games[position])
    }

    inner class GameHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivGameIcon: ImageView = itemView.findViewById(R.id.iv_game_icon)
        private val ivVipCornerMark: ImageView = itemView.findViewById(R.id.iv_vip_corner_mark)
        private val tvGameName: TextView = itemView.findViewById(R.id.tv_game_name)
        private val tvPlayTime: TextView = itemView.findViewById(R.id.tv_play_time)
        private val tvGameStatus: TextView = itemView.findViewById(R.id.tv_game_status)

        fun bind(gameHistory: GameHistoryItem) {
            val context = itemView.context
            // Runs on every bind, before GameImageAssets.id is asked for this game's icon key
            // below.
            GameImageAssets.registerHistory(context, gameHistory)

            CornerMarkUtils.setVipCornerMark(ivVipCornerMark, gameHistory.corner_mark)

            tvGameName.text = gameHistory.name
            // A null pics list or no picture with position_type 2 gives null, so the URL becomes
            // "" and the key is built with a null picture id.
            val sidebarPic = gameHistory.pics?.find { it.position_type == 2 }
            val sidebarPicUrl = sidebarPic?.url ?: ""
            GlideUtils.loadImage(
                context,
                ivGameIcon,
                sidebarPicUrl,
                GameImageAssets.id(gameHistory.id, sidebarPic?.id)
            )

            // 格式化游戏时长
            tvPlayTime.text = DateUtils.formatPlayTime(context, gameHistory.time)
            // The numeric id is handed over as text, so an id of 42 is passed as "42".
            itemView.setOnClickListener { onGameClick(gameHistory.id.toString()) }
        }

        /**
         * Maps status codes 1, 2 and 3 to their labels, and any other code, for example 0 or 4, to
         * the unknown label.
         */
        private fun getGameStatusText(status: Int): String {
            return when (status) {
                1 -> itemView.context.getString(R.string.game_status_played)
                2 -> itemView.context.getString(R.string.game_status_playing)
                3 -> itemView.context.getString(R.string.game_status_completed)
                else -> itemView.context.getString(R.string.game_status_unknown)
            }
        }
    }
}
