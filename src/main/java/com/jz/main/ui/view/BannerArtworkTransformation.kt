/*
 * Crops a banner to the full-width 16:9 band that holds a screenshot, or returns the bitmap
 * unchanged. cropBounds predicts where a centred 16:9 slot sits and measures row-to-row colour
 * change only in narrow bands around its expected top and bottom edges. Rows whose change stands
 * out from their neighbours become edge candidates, and the best symmetric top/bottom pair is
 * kept. The band is then accepted only if it is far busier than the margins above and below it.
 * transform copies the accepted band one-to-one into a pooled bitmap.
 */
package com.jz.main.ui.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Finds the actual screenshot inside a banner/cover image and rejects whole-background artwork.
 * Results are deterministic and cached by Glide using a versioned disk-cache key.
 */
internal class BannerArtworkTransformation : BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Hardware bitmaps cannot be read with getPixels, so they pass through uncropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            toTransform.config == Bitmap.Config.HARDWARE) return toTransform

        val crop = cropBounds(toTransform) ?: return toTransform
        // The output is exactly the crop size, so the draw below copies pixels without scaling; a
        // null source config falls back to ARGB_8888.
        val output = pool.get(
            crop.width(), crop.height(), toTransform.config ?: Bitmap.Config.ARGB_8888
        )
        output.density = toTransform.density
        output.setHasAlpha(toTransform.hasAlpha())
        Canvas(output).drawBitmap(
            toTransform,
            crop,
            Rect(0, 0, output.width, output.height),
            null
        )
        return output
    }

    /**
     * All instances are equal and share one constant hash, so Glide's memory-cache keys match for
     * any two instances.
     */
    override fun equals(other: Any?) = other is BannerArtworkTransformation
    override fun hashCode() = 169126315

    /**
     * Only ID feeds the disk-cache key, so a change in the cropping result needs a new ID, or old
     * cached crops keep being served.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    private fun cropBounds(bitmap: Bitmap): Rect? {
        if (bitmap.width < MIN_SIZE || bitmap.height < MIN_SIZE ||
            bitmap.height > bitmap.width) return null

        val imageHeight = bitmap.height
        // For a 1000x1000 image the slot is 563 rows high with its centred top at 218.5. That top
        // must be at least max(12, 563*0.08) = 45.04 rows down, so a 1600x900 image, whose slot
        // fills it, is rejected.
        val centeredSlotHeight = (VIDEO_ASPECT * bitmap.width).roundToInt()
        val centeredSlotTop = (imageHeight - centeredSlotHeight) / 2f
        if (centeredSlotTop < max(12f, centeredSlotHeight * SCREENSHOT_SLOT_GUARD)) return null
        
        // For 1000x1000 the tolerance is max(3, 19.7→20), so tops are searched in rows 199..239
        // and bottoms in rows 762..802. Both ranges stay at least one row inside the image.
        val centerTolerance = max(3, (centeredSlotHeight * SCREENSHOT_CENTER_TOLERANCE).roundToInt())
        val searchStartTop = max(1, (centeredSlotTop - centerTolerance).roundToInt())
        val searchEndTop = (centeredSlotTop + centerTolerance).roundToInt()
            .coerceAtMost(imageHeight - 2)
        
        val searchStartBottom = max(1, (centeredSlotTop + centeredSlotHeight - centerTolerance).roundToInt())
        val searchEndBottom = (centeredSlotTop + centeredSlotHeight + centerTolerance).roundToInt()
            .coerceAtMost(imageHeight - 2)
        
        // Indexed by image row; rows outside the two scanned bands stay 0.
        val gradients = FloatArray(imageHeight)
        val rowSwings = FloatArray(imageHeight)
        // The spacing of the neighbour rows that isPeak compares against, e.g. 3 for width 1000;
        // columns are sampled separately at 128 fixed points.
        val sampleStep = max(2, bitmap.width / 280)
        
        val firstRow = IntArray(bitmap.width)
        val secondRow = IntArray(bitmap.width)
        fillRowSignals(bitmap, firstRow, secondRow, searchStartTop, searchEndTop, gradients, rowSwings, sampleStep)
        fillRowSignals(bitmap, firstRow, secondRow, searchStartBottom, searchEndBottom, gradients, rowSwings, sampleStep)

        // For width 1000, bottoms are tried within ±4 rows of top + slot height, and the two
        // margins may differ by at most 12 rows.
        val edgeDepth = max(2, (bitmap.width * RATIO_EDGE_BAND).roundToInt())
        val maxRatioError = max(4, (bitmap.width * RATIO_EDGE_TOLERANCE).roundToInt())
        var bestTop = -1
        var bestBottom = -1
        var bestScore = 0f

        for (top in searchStartTop..searchEndTop) {
            if (!isPeak(gradients, rowSwings, sampleStep, imageHeight, top)) continue
            val idealBottom = top + centeredSlotHeight
            val bottomLow = max(searchStartBottom, idealBottom - edgeDepth)
            val bottomHigh = searchEndBottom.coerceAtMost(idealBottom + edgeDepth)
            for (bottom in bottomLow..bottomHigh) {
                if (!isPeak(gradients, rowSwings, sampleStep, imageHeight, bottom)) continue
                // E.g. top 219 and bottom 782 leave margins of 219 and 218 rows, a difference of
                // 1.
                val symmetricMargins = abs(top - (imageHeight - bottom))
                if (symmetricMargins > maxRatioError) continue
                // Because the comparison is strict, the first pair found wins ties.
                val score = gradients[top] * rowSwings[top] + gradients[bottom] * rowSwings[bottom]
                if (score > bestScore) {
                    bestScore = score
                    bestTop = top
                    bestBottom = bottom
                }
            }
        }
        if (bestTop == -1) return null

        val themeStep = max(3, sampleStep)
        val beachContrast = regionContrast(bitmap, themeStep, bestTop - themeStep)
        val oceanContrast = regionContrast(bitmap, bestBottom + themeStep, imageHeight - themeStep)
        val screenshotContrast = regionContrast(bitmap, bestTop + themeStep, bestBottom - themeStep)
        // Each margin must show some texture (at least 0.4). The band must reach 3.5 and also 2.2
        // times the busier margin, so margins of 1.0 and 2.0 require at least 4.4.
        if (beachContrast < THEME_SELF_MIN || oceanContrast < THEME_SELF_MIN ||
            screenshotContrast < THEME_SCREENSHOT_MIN ||
            screenshotContrast < max(beachContrast, oceanContrast) * THEME_CONTRAST_MIN) return null

        // gradients[y] measures the change from row y-1 to row y, so both edges are rows where a
        // new region starts, which matches Rect's exclusive bottom.
        return Rect(0, bestTop, bitmap.width, bestBottom)
    }

    private fun fillRowSignals(
        bitmap: Bitmap,
        previous: IntArray,
        current: IntArray,
        startRow: Int,
        endRow: Int,
        gradients: FloatArray,
        rowSwings: FloatArray,
        sampleStep: Int
    ) {
        val lastSampleX = bitmap.width - 1
        // Scan two sample steps beyond both ends so peak checks can compare neighbouring rows
        val fromRow = max(1, startRow - sampleStep * 2)
        val toRow = (endRow + sampleStep * 2).coerceAtMost(bitmap.height - 1)
        // Primes previous with the row above fromRow; fromRow is at least 1, so that row exists.
        bitmap.getPixels(previous, 0, bitmap.width, 0, fromRow - 1, bitmap.width, 1)
        for (y in fromRow..toRow) {
            bitmap.getPixels(current, 0, bitmap.width, 0, y, bitmap.width, 1)
            var total = 0f
            var swing = 0f
            val samples = 128
            for (sample in 0 until samples) {
                // Columns are spread from 0 to width-1 inclusive, e.g. 0, 7, 15, …, 999 for width
                // 1000.
                val x = lastSampleX * sample / (samples - 1)
                val diff = colorDistance(previous[x], current[x])
                total += diff
                // rowSwings becomes the share of the 128 columns whose mean channel change is at
                // least 8.
                if (diff >= ROW_SWING_MIN) swing += 1f
            }
            gradients[y] = total / samples
            rowSwings[y] = swing / samples
            current.copyInto(previous)
        }
    }

    private fun isPeak(
        rowAvg: FloatArray,
        rowDensity: FloatArray,
        sampleStep: Int,
        height: Int,
        y: Int
    ): Boolean {
        // The row needs a mean change of at least 7 and at least 45 of the 128 columns swinging
        // (0.35*128 = 44.8).
        val hasText = rowAvg[y] >= TEXT_GRADIENT_MIN &&
            rowDensity[y] >= TEXT_SWING_DENSITY_MIN
        if (!hasText) return false
        val neighbors = listOf(y - sampleStep * 2, y - sampleStep, y + sampleStep, y + sampleStep * 2)
            .sumOf { rowAvg[it.coerceIn(1, height - 1)].toDouble() }
        val neighborAverage = neighbors.toFloat() / 4f
        // With a neighbour mean of 2 the limits are 5 and 6, so the floor of 7 decides; with a
        // neighbour mean of 4 the row needs 10.
        return rowAvg[y] >= neighborAverage * PEAK_STRENGTH &&
            rowAvg[y] - neighborAverage >= MIN_GRADIENT_DELTA
    }

    /**
     * Mean absolute difference of the red, green and blue channels, from 0 to 255; alpha is
     * ignored.
     */
    private fun colorDistance(a: Int, b: Int): Float {
        val redDiff = abs((a shr 16 and 0xff) - (b shr 16 and 0xff))
        val greenDiff = abs((a shr 8 and 0xff) - (b shr 8 and 0xff))
        val blueDiff = abs((a and 0xff) - (b and 0xff))
        return (redDiff + greenDiff + blueDiff) / 3f
    }

    private fun regionContrast(bitmap: Bitmap, top: Int, bottom: Int): Float {
        val step = max(1, bitmap.width / 562)
        // A region no taller than step scores 0, which fails every minimum in cropBounds.
        if (bottom - top <= step) return 0f
        val firstRow = IntArray(bitmap.width)
        val secondRow = IntArray(bitmap.width)
        var total = 0f
        val rows = 32
        val columns = 64
        for (rowIndex in 0 until rows) {
            // Rows are spread from top to bottom-step-1, so row y+step stays inside the region.
            val y = top + (bottom - top - step - 1) * rowIndex / (rows - 1)
            bitmap.getPixels(firstRow, 0, bitmap.width, 0, y, bitmap.width, 1)
            bitmap.getPixels(secondRow, 0, bitmap.width, 0, y + step, bitmap.width, 1)
            for (columnIndex in 0 until columns) {
                val x = (bitmap.width - step - 1) * columnIndex / (columns - 1)
                val horizontal = colorDistance(firstRow[x], firstRow[x + step])
                // Each sample adds one vertical and one horizontal distance, hence the divisor
                // rows*columns*2.
                total += colorDistance(firstRow[x], secondRow[x]) + horizontal
            }
        }
        return total / (rows * columns * 2)
    }

    private companion object {
        const val ID = "com.jz.main.ui.view.BannerArtworkTransformation.v1"
        val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
        const val MIN_SIZE = 160
        const val VIDEO_ASPECT = 9f / 16f
        const val SCREENSHOT_SLOT_GUARD = 0.08f
        const val SCREENSHOT_CENTER_TOLERANCE = 0.035f
        const val RATIO_EDGE_BAND = 0.004f
        const val RATIO_EDGE_TOLERANCE = 0.012f
        const val ROW_SWING_MIN = 8f
        const val TEXT_GRADIENT_MIN = 7f
        const val TEXT_SWING_DENSITY_MIN = 0.35f
        const val PEAK_STRENGTH = 2.5f
        const val MIN_GRADIENT_DELTA = 4f
        const val THEME_SELF_MIN = 0.4f
        const val THEME_SCREENSHOT_MIN = 3.5f
        const val THEME_CONTRAST_MIN = 2.2f
    }
}
