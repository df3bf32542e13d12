package com.lorranex.cloudgame.handler.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat

object HandlerBitmapUtils {
    /**
     * Draws a drawable resource into a bitmap of its intrinsic size (1 px for a side it lacks).
     */
    @JvmStatic
    fun getHandViewBitmapByResource(context: Context, resId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, resId)!!
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}
