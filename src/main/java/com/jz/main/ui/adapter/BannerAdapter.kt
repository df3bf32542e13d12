/*
 * Shows a list of game pictures as banner images, one ImageView per item. Each URL is loaded
 * through CommunityViews with an optional cache key built from the image width, the app key and
 * the picture id. The caller must set items before the list is laid out, and should set imageWidth
 * to get cache keys.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.q_2
import com.app.main.data.model.GamePic
import com.jz.main.ui.fragment.GameDetailAction
import com.jz.main.ui.view.CommunityViews
import app.identity.AppConfig
import app.res2.LayoutIds

class BannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * lateinit, so asking for the item count before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: List<GamePic>
    var imageWidth: Int = 0
    var clickListener: GameDetailAction? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_banner_image, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as BannerViewHolder
        viewHolder.bannerImage.setOnClickListener(q_2(this, 4))
        // The modulo keeps the index inside items; for example, position 5 with 3 items would read
        // index 2.
        val item = items[position % items.size]
        viewHolder.bannerImage.apply {
            val width = imageWidth
            val id = item.id
            var cacheKey: String? = null
            // A key is built only when both imageWidth and the picture id are positive; otherwise
            // null is passed and the image loads without a key. AppConfig must be initialized
            // first, or binding throws IllegalStateException.
            if (width > 0 && id > 0) {
                if (!AppConfig.isInitialized) {
                    throw IllegalStateException("AppConfig \u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5728 Application.onCreate() \u4e2d\u8c03\u7528 AppConfig.init()")
                }
                cacheKey = com.google.android.gms.internal.location.c_2.k(width, AppConfig.appKey, id, ":game:", ":picture:")
            }
            CommunityViews.loadImage(
                context,
                this,
                item.url,
                cacheKey
            )
        }
    }
}
