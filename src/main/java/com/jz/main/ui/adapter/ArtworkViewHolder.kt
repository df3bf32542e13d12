/*
 * Wires each ArtworkAdapter row to an ArtworkVisibilityTracker that watches the row's
 * MagazineArtworkView taken from the binding.
 */
package com.jz.main.ui.adapter

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.c_2
import com.jz.main.data.ViewHolderCallback
import com.jz.main.ui.view.ArtworkVisibilityTracker
import com.jz.main.ui.view.MagazineArtworkView

/** Holder for a magazine cover whose artwork loads once it becomes visible. */
class ArtworkViewHolder(
    val adapter: ArtworkAdapter,
    val binding: c_2,
) : RecyclerView.ViewHolder(binding.a as LinearLayout) {
    /**
     * The tracker is built with the holder, so each holder keeps one tracker for its lifetime, and
     * the callback receives this holder with 1.
     */
    val artworkTracker: ArtworkVisibilityTracker = ArtworkVisibilityTracker(
        binding.d as MagazineArtworkView,
        true,
        true,
        ViewHolderCallback(this, 1),
    )
}
