/*
 * RecyclerView holder for magazine artwork whose binding root must be a LinearLayout. Each holder
 * builds its own ArtworkVisibilityTracker when it is constructed, casting imgCover to
 * MagazineArtworkView and passing itself into the TaggedFunction2 load container.
 */
package com.jz.main.ui.adapter

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.jz.main.data.TaggedFunction2
import com.jz.main.ui.view.ArtworkVisibilityTracker
import com.jz.main.ui.view.MagazineArtworkView
import viewbinding.MagazineArtworkBinding

class MagazineViewHolder(
    val binding: MagazineArtworkBinding
) : RecyclerView.ViewHolder(binding.root as LinearLayout) {
    val artwork = ArtworkVisibilityTracker(
        imageView = binding.imgCover as MagazineArtworkView,
        preferContainerName = false,
        fallbackToItemView = true,
        loadContainer = TaggedFunction2(this, 2)
    )
}
