/*
 * Draws an error placeholder for artwork: a flat rectangle with one centred text label. Each draw
 * fills the bounds and shrinks the text to fit if needed. It then draws the text and restores the
 * original text size. Alpha and colour-filter changes go to both paints, so the fill and the text
 * fade and tint together.
 */
package com.jz.main.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.jz.main.R
import com.jz.common.R as CommonR

internal class ArtworkFallbackDrawable(context: Context) : Drawable() {

    private val text = context.getString(R.string.ui_browse_artwork_missing)
    private val fill = Paint().apply { color = ContextCompat.getColor(context, CommonR.color.color_background_secondary) }
    private val label = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, CommonR.color.color_text_tertiary)
        textAlign = Paint.Align.CENTER
        // The label is 11sp, so it grows with the user's font scale as well as with screen
        // density.
        textSize = 11f * context.resources.displayMetrics.scaledDensity
        typeface = ResourcesCompat.getFont(context, CommonR.font.ui_inter_regular)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, fill)
        // This leaves 8px on each side; the floor of 1 keeps the width positive on very small
        // bounds.
        val maxWidth = (bounds.width() - 16f).coerceAtLeast(1f)
        val originalTextSize = label.textSize
        // For example, text measuring 200px in 100px-wide bounds gives maxWidth 84, so the size is
        // multiplied by 0.42.
        if (label.measureText(text) > maxWidth) label.textSize *= maxWidth / label.measureText(text)
        // Ascent is negative and descent positive, so subtracting half their sum puts the glyphs'
        // visual middle on the centre line.
        val textY = bounds.exactCenterY() - (label.ascent() + label.descent()) / 2f
        canvas.drawText(text, bounds.exactCenterX(), textY, label)
        // The size is restored so the shrinking does not build up over later draws at other
        // bounds.
        label.textSize = originalTextSize
    }

    override fun setAlpha(alpha: Int) {
        fill.alpha = alpha
        label.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fill.colorFilter = colorFilter
        label.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Android")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
