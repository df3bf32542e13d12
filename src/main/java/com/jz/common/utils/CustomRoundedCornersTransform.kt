/*
 * A Glide bitmap transformation. transform paints the source through a clamped shader into a
 * rounded-rect path with a radius per corner. The key, equals and hashCode let Glide's memory and
 * disk caches tell apart transforms with different radii or corner sets.
 */
package com.jz.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

enum class CornerPosition { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

/** Rounds the chosen corners of a picture by [radius] pixels; the other corners stay square. */
class CustomRoundedCornersTransform(
    private val radius: Float,
    private val corners: Set<CornerPosition>,
) : BitmapTransformation() {
    /**
     * Corners are sorted in enum declaration order, so the same set given in any order yields the
     * same key, and so the same hash and disk cache key.
     */
    private val key = "com.jz.common.utils.CustomRoundedCornersTransform($radius,${corners.sorted()})"

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The result keeps the source's size. outWidth and outHeight play no part. ARGB_8888 with
        // alpha leaves the cut corners transparent.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        fun r(corner: CornerPosition) = if (corner in corners) radius else 0f
        // Path radii come as x,y pairs, clockwise from top-left: top-left, top-right,
        // bottom-right, bottom-left. With radius 12 and only TOP_LEFT chosen, the array is
        // 12,12,0,0,0,0,0,0.
        val radii = floatArrayOf(
            r(CornerPosition.TOP_LEFT), r(CornerPosition.TOP_LEFT), r(CornerPosition.TOP_RIGHT), r(CornerPosition.TOP_RIGHT),
            r(CornerPosition.BOTTOM_RIGHT), r(CornerPosition.BOTTOM_RIGHT), r(CornerPosition.BOTTOM_LEFT), r(CornerPosition.BOTTOM_LEFT),
        )
        val path = Path().apply {
            addRoundRect(RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat()), radii, Path.Direction.CW)
        }
        Canvas(result).drawPath(path, paint)
        return result
    }

    /**
     * Equality uses radius and the corner set, the same values the key holds, so equal transforms
     * hash alike.
     */
    override fun equals(other: Any?) = other is CustomRoundedCornersTransform && other.radius == radius && other.corners == corners

    override fun hashCode() = key.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(key.toByteArray(CHARSET))
    }
}
