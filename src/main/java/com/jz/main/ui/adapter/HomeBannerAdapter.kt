/*
 * Displays a fixed list of banner items as RecyclerView rows, each with a title, an optional
 * subtitle and an image. The image comes from the item's URL when one is present, or otherwise
 * from a local drawable. A tap passes the bound item to onItemClick, which does nothing by
 * default.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jz.common.cache.UnifiedImageLoader
import com.jz.main.R
import com.app.main.data.model.BannerItem
import com.jz.main.databinding.ItemBannerBinding
import com.jz.main.ui.view.BrowseArtwork

class HomeBannerAdapter(
    private val items: List<BannerItem>,
    private val onItemClick: (BannerItem) -> Unit = {}
) : RecyclerView.Adapter<HomeBannerAdapter.BannerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            tvBannerTitle.text = item.title
            tvBannerSubtitle.text = item.subtitle
            // The text is set before the visibility check, and a subtitle that is empty or only
            // whitespace hides its view.
            tvBannerSubtitle.isVisible = item.subtitle.isNotBlank()

            val imgUrl = item.imageUrl
            // A holder can be recycled from a row that loaded a URL, so the view is cleared
            // through the image loader before a local drawable is set on it.
            if (imgUrl.isNullOrEmpty()) {
                UnifiedImageLoader.clear(imgBannerPhoto)
                // Android never uses 0 as a resource ID, so 0 here means no local image, and the
                // row falls back to banner_placeholder.
                imgBannerPhoto.setImageResource(
                    item.imageResId.takeIf { it != 0 } ?: R.drawable.banner_placeholder
                )
            } else {
                BrowseArtwork.loadBanner(root.context, imgBannerPhoto, item.imageUrl)
            }

            // The listener is replaced on every bind, so a recycled view reports the item it
            // currently shows.
            root.setOnClickListener { onItemClick(item) }
        }
    }

    override fun getItemCount(): Int = items.size

    inner class BannerViewHolder(val binding: ItemBannerBinding) :
        RecyclerView.ViewHolder(binding.root)
}
