/*
 * Loads browse artwork into ImageViews with Glide, handing each request to UnifiedImageLoader
 * along with the URL. Requests show a placeholder while loading and an ArtworkFallbackDrawable on
 * error. It also sizes rail items from the screen width.
 */
package com.jz.main.ui.view

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.jz.common.cache.ImageCachePolicy
import com.jz.common.cache.UnifiedImageLoader
import com.jz.main.R
import com.jz.common.R as CommonR

internal object BrowseArtwork {
    fun clear(context: Context, target: ImageView) {
        // Cancelling the pending load first stops a late result from overwriting the placeholder.
        UnifiedImageLoader.clear(target)
        target.setImageResource(R.drawable.ui_browse_artwork_placeholder)
    }

    fun load(
        context: Context,
        target: ImageView,
        url: String?,
        assetId: String? = null,
        fallbackUrls: List<String> = emptyList(),
        contain: Boolean = false
    ) {
        // The view's scale type is chosen to match the Glide crop or fit, so both scale the image
        // the same way.
        target.scaleType = if (contain) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        UnifiedImageLoader.into(
            Glide.with(context)
                .load(url?.takeIf(String::isNotBlank))
                .signature(ImageCachePolicy.signature())
                .let { request -> if (contain) request.fitCenter() else request.centerCrop() }
                .placeholder(R.drawable.ui_browse_artwork_placeholder)
                .error(ArtworkFallbackDrawable(context)),
            target,
            url,
            assetId = assetId,
            fallbackUrls = fallbackUrls
        )
    }

    // FIT_CENTER keeps the whole image; BannerArtworkTransformation first crops it to the detected artwork band.
    fun loadBanner(context: Context, target: ImageView, url: String?) {
        target.scaleType = ImageView.ScaleType.FIT_CENTER
        UnifiedImageLoader.into(
            Glide.with(context)
                .load(url?.takeIf(String::isNotBlank))
                .signature(ImageCachePolicy.signature())
                .disallowHardwareConfig()
                .transform(BannerArtworkTransformation(), FitCenter())
                .placeholder(R.drawable.ui_browse_artwork_placeholder)
                .error(ArtworkFallbackDrawable(context)),
            target,
            url
        )
    }

    fun railWidth(context: Context, wide: Boolean = false): Int {
        val displayMetrics = context.resources.displayMetrics
        // The page gutter is applied on both the left and the right.
        val pageGutters = context.resources.getDimension(CommonR.dimen.ui_page_gutter) * 2f
        // Each item has 7dp of spacing on both sides.
        val itemGutter = 7f * displayMetrics.density * 2f
        // For example, a 400dp screen at density 2.5 is 1000px wide. A 16dp gutter gives 80px and
        // item spacing gives 35px, leaving 885px.
        val availableWidth = context.resources.configuration.screenWidthDp * displayMetrics.density - pageGutters - itemGutter
        // Dividing by 2.2 shows about two items plus part of a third, so 885px gives 402px; the
        // floor of 1 keeps the width positive.
        return (if (wide) availableWidth else availableWidth / 2.2f).toInt().coerceAtLeast(1)
    }
}
