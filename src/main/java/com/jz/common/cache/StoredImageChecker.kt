package com.jz.common.cache

import android.graphics.BitmapFactory
import java.io.File

/**
 * Decodes [file] with downsampling and verifies a non-null bitmap is produced.
 * Returns true if the file is a decodable image, false otherwise.
 *
 * The sample size doubles until the larger edge is at most 128px.
 */
private object StoredImageChecker : (File) -> Boolean {
    override fun invoke(file: File): Boolean {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        // A failed bounds decode leaves outWidth and outHeight at -1, so it fails here; sizes
        // above 32768 are rejected before any pixel decode.
        if (bounds.outWidth !in 1..32768 || bounds.outHeight !in 1..32768) return false
        val target = 128
        val maxDim = maxOf(bounds.outWidth, bounds.outHeight)
        var sample = 1
        // Example: 1000x600 gives maxDim 1000; sample becomes 8, since 1000/4=250 and 1000/8=125.
        while (maxDim / sample > target) sample *= 2
        val opts = BitmapFactory.Options().apply { inSampleSize = sample }
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, opts) ?: return false
        // Only decodability matters, so the pixels are freed at once.
        bitmap.recycle()
        return true
    }
}
