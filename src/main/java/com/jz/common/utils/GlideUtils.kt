/*
 * Builds Glide requests for an ImageView in a few fixed shapes (center-cropped, circular, or with
 * rounded corners) and hands each one to UnifiedImageLoader, which runs the load into the view.
 * Every request carries the cache signature from ImageCachePolicy and uses one drawable as both
 * placeholder and error image. The banner, cover and avatar helpers only choose a corner radius
 * for loadRoundedImage. The pause and resume calls forward to Glide's request manager for the
 * given context.
 */
package com.jz.common.utils

import android.content.Context
import android.util.TypedValue
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.jz.common.R
import com.jz.common.cache.ImageCachePolicy
import com.jz.common.cache.UnifiedImageLoader

object GlideUtils {

    /**
     * Shown while a load runs, and reused below as the error image.
     */
    private val DEFAULT_PLACEHOLDER = R.drawable.default_placeholder
    private val DEFAULT_ERROR = DEFAULT_PLACEHOLDER

    /**
     * Loads for this context's request manager stay held until resumeRequests is called with the
     * same context.
     */
    fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }

    fun clearImage(context: Context, imageView: ImageView) {
        UnifiedImageLoader.clear(imageView)
    }

    /**
     * Same as the four-argument overload with no asset id.
     */
    fun loadImage(
        context: Context,
        imageView: ImageView,
        url: String?
    ) {
        loadImage(context, imageView, url, null)
    }

    fun loadImage(
        context: Context,
        imageView: ImageView,
        url: String?,
        assetId: String?
    ) {
        // The view's scale type is set as well as the request's centerCrop, because Glide
        // transforms only the loaded image and not the placeholder or error drawables.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val request = Glide.with(context)
            .load(url)
            .signature(ImageCachePolicy.signature())
            .centerCrop()
            .placeholder(DEFAULT_PLACEHOLDER)
            .error(DEFAULT_ERROR)

        // Only this path forwards an asset id; the circle and rounded loaders pass none.
        UnifiedImageLoader.into(
            request,
            imageView,
            url,
            assetId = assetId
        )
    }

    /**
     * Unlike loadImage, this leaves the view's scale type as it is.
     */
    fun loadCircleImage(
        context: Context,
        imageView: ImageView,
        url: String?
    ) {
        val request = Glide.with(context)
            .load(url)
            .signature(ImageCachePolicy.signature())
            .apply(RequestOptions.circleCropTransform())
            .placeholder(DEFAULT_PLACEHOLDER)
            .error(DEFAULT_ERROR)

        UnifiedImageLoader.into(
            request,
            imageView,
            url
        )
    }

    fun loadRoundedImage(
        context: Context,
        imageView: ImageView,
        url: String?,
        cornerRadiusDp: Float,
        corners: Set<CornerPosition> = setOf(
            CornerPosition.TOP_LEFT,
            CornerPosition.TOP_RIGHT,
            CornerPosition.BOTTOM_LEFT,
            CornerPosition.BOTTOM_RIGHT
        )
    ) {
        // Converts dp to pixels for the current screen, e.g. 4 dp at density 2.0 gives 8 px.
        val cornerRadiusPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            cornerRadiusDp,
            context.resources.displayMetrics
        )
        // CenterCrop runs first so the corners are cut on the final cropped bounds; the other
        // order would crop the rounded corners away.
        val request = Glide.with(context)
            .load(url)
            .signature(ImageCachePolicy.signature())
            .transform(
                CenterCrop(),
                CustomRoundedCornersTransform(cornerRadiusPx, corners)
            ).placeholder(DEFAULT_PLACEHOLDER)
            .error(DEFAULT_ERROR)

        UnifiedImageLoader.into(
            request,
            imageView,
            url
        )
    }

    /**
     * Rounds all four corners by 4 dp.
     */
    fun loadBanner(
        context: Context,
        imageView: ImageView,
        url: String?
    ) {
        loadRoundedImage(
            context,
            imageView,
            url,
            cornerRadiusDp = 4f
        )
    }

    /**
     * Rounds all four corners by 8 dp.
     */
    fun loadGameCover(
        context: Context,
        imageView: ImageView,
        url: String?
    ) {
        loadRoundedImage(
            context,
            imageView,
            url,
            cornerRadiusDp = 8f
        )
    }

    /**
     * Uses the same 4 dp radius on all corners as loadBanner.
     */
    fun loadAvatar(
        context: Context,
        imageView: ImageView,
        url: String?
    ) {
        loadRoundedImage(
            context,
            imageView,
            url,
            cornerRadiusDp = 4f
        )
    }
}
