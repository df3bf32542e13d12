/*
 * Wraps a magazine item binding and exposes its cover, name and title views. A non-null cache key
 * adds an ArtworkVisibilityTracker on the cover, fed by a CacheCallbackDispatcher tied to that key
 * and this holder.
 */
package com.jz.main.ui.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bindings.MagazineItemBinding
import com.jz.common.cache.CacheCallbackDispatcher
import com.jz.main.ui.view.ArtworkVisibilityTracker
import com.jz.main.ui.view.MagazineArtworkView

class MagazineHolder(val binding: MagazineItemBinding, cacheKey: String?) : RecyclerView.ViewHolder(binding.root) {
    val cover: MagazineArtworkView = binding.imgCover
    val nameView: TextView = binding.tvName
    val titleView: TextView = binding.tvTitle
    /**
     * Null when no cache key is given, which also leaves the text views' layout settings
     * untouched.
     */
    val coverLoader: ArtworkVisibilityTracker? = cacheKey?.let {
        ArtworkVisibilityTracker(cover, preferThumb = true, hideOnMissing = false, cacheCallbackDispatcher = CacheCallbackDispatcher(it, 3, this))
    }

    /**
     * Property initializers run before this block in declaration order, so coverLoader is already
     * set when it is checked here.
     */
    init {
        if (coverLoader != null) {
            // With a tracked cover, the name may shrink to one line with no minimum height, and
            // the title is kept to one line.
            nameView.minLines = 1
            nameView.minHeight = 0
            nameView.minimumHeight = 0
            titleView.isSingleLine = true
        }
    }
}
