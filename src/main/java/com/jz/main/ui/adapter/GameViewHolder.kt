/*
 * Caches the four views of a game row (icon, name, tags and VIP corner mark) once per holder.
 * Every id must exist in the layout, because a null lookup fails the non-null property at
 * construction.
 */
package com.jz.main.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res2.ViewIds

class GameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val gameIcon: ImageView = itemView.findViewById(ViewIds.img_game_icon)
    val gameName: TextView = itemView.findViewById(ViewIds.tv_game_name)
    val tags: TextView = itemView.findViewById(ViewIds.tv_tags)
    val vipCornerMark: ImageView = itemView.findViewById(ViewIds.iv_vip_corner_mark)
}
