/*
 * Forces the caption to a fixed height read from browseCaptionHeight (default 0), grown by the
 * font scale but never shrunk, while the width is measured normally.
 */
package com.jz.main.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.res2.MagazineArtworkStyleable

internal class MagazineCaptionLayout(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    private val captionHeight: Int

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, MagazineArtworkStyleable.MagazineArtwork)
        captionHeight =
            attributes.getDimensionPixelSize(MagazineArtworkStyleable.MagazineArtwork_browseCaptionHeight,
                0)
        attributes.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: a 40 px caption at font scale 1.3 measures 52 px; a scale of 0.85 is raised to
        // 1, keeping 40.
        val scale = resources.configuration.fontScale.coerceAtLeast(1F)
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec((captionHeight * scale).toInt(), MeasureSpec.EXACTLY)
        )
    }

}
