/*
 * Caches a game row's icon, VIP mark, name and play-time views by id when the holder is built, and
 * keeps a reference to its MultiTypeAdapter, so findViewById runs once per holder rather than on
 * each bind.
 */
package com.jz.main.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res2.ViewIds

class GameItemHolder(val adapter: MultiTypeAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val icon: ImageView = itemView.findViewById(ViewIds.iv_game_icon)
    val vipMark: ImageView = itemView.findViewById(ViewIds.iv_vip_corner_mark)
    val name: TextView = itemView.findViewById(ViewIds.tv_game_name)
    val playTime: TextView = itemView.findViewById(ViewIds.tv_play_time)

    init {
        // The status view is looked up but not kept.
        val status: TextView = itemView.findViewById(ViewIds.tv_game_status)
    }
}
