/*
 * Holds the banner ImageView, looked up once per holder by img_banner so that binds skip
 * findViewById.
 */
package com.jz.main.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.res2.ViewIds

class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val bannerImage: ImageView = itemView.findViewById(ViewIds.img_banner)
}
