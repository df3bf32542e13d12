/*
 * Draws a run of text as a badge: bold white text on a rounded, filled rectangle, using a paint
 * sized at 0.62 times the line's text size. getSize reports the width and widens the line's font
 * metrics so the badge fits. draw centers the badge on the line's text center and calls getSize to
 * get the badge width.
 */
package com.jz.main.ui.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.style.ReplacementSpan
import kotlin.math.ceil

class RoundedBadgeSpan(private val scale: Float) : ReplacementSpan() {
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        // draw builds the paint the same way; the two must match, or the measured width and the
        // drawn text will differ.
        val badgePaint = Paint(paint).apply {
            textSize = paint.textSize * 0.62f
            typeface = Typeface.create(paint.typeface, Typeface.BOLD)
        }
        val metrics = paint.fontMetricsInt
        val textMetrics = badgePaint.fontMetrics
        val badgeHeight = textMetrics.descent - textMetrics.ascent + 8f * scale
        // The middle of the line's text relative to the baseline; ascent is negative, so an ascent
        // of -40 and a descent of 10 give -15.
        val center = (metrics.ascent + metrics.descent) / 2f
        fmi?.apply {
            // Grows the metrics only when the badge is taller than the text, so the line height
            // never shrinks.
            ascent = minOf(metrics.ascent, (center - badgeHeight / 2f).toInt())
            descent = maxOf(metrics.descent, ceil(center + badgeHeight / 2f).toInt())
            top = minOf(metrics.top, ascent)
            bottom = maxOf(metrics.bottom, descent)
        }
        // Adds 5 * scale of padding on each side, matching the x + 5f * scale text offset in draw.
        val width = badgePaint.measureText(text, start, end) + 10f * scale
        return ceil(width).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val badgePaint = Paint(paint).apply {
            textSize = paint.textSize * 0.62f
            typeface = Typeface.create(paint.typeface, Typeface.BOLD)
        }
        val textMetrics = badgePaint.fontMetrics
        val paintMetrics = paint.fontMetrics
        val center = y + (paintMetrics.ascent + paintMetrics.descent) / 2f
        val halfHeight = (textMetrics.descent - textMetrics.ascent) / 2f + 4f * scale
        // Passing null for fmi keeps this call from changing the line metrics.
        val badgeWidth = getSize(paint, text, start, end, null)
        badgePaint.color = Color.rgb(201, 46, 69)
        val rect = RectF(x, center - halfHeight, badgeWidth + x, center + halfHeight)
        canvas.drawRoundRect(rect, 3f * scale, 3f * scale, badgePaint)
        badgePaint.color = Color.WHITE
        // The baseline is shifted so that the badge text's own center lands on center.
        canvas.drawText(
            text,
            start,
            end,
            x + 5f * scale,
            center - (textMetrics.ascent + textMetrics.descent) / 2f,
            badgePaint
        )
    }
}
