package com.jz.main.ui.view

import android.content.Context
import android.widget.ImageView

/**
 * Shows a thumbnail in an artwork view through [BrowseArtwork], trying the alternate urls after the
 * first one.
 */
internal object ThumbnailLoader {
    fun show(
        context: Context,
        imageView: ImageView,
        url: String?,
        assetId: String? = null,
        alternateUrls: List<String?> = emptyList(),
    ) = BrowseArtwork.load(context, imageView, url, assetId, alternateUrls.filterNotNull())
}
