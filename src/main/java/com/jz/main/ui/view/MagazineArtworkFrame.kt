/*
 * Forces the frame's height from its measured width: the artwork takes width / artworkRatio, and a
 * caption band is added that grows with font scale but never drops below its declared size.
 */
package com.jz.main.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.res2.MagazineArtworkStyleable

internal class MagazineArtworkFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0) {

    private val artworkRatio: Float
    private val captionHeight: Int

    init {
        context.obtainStyledAttributes(attrs, MagazineArtworkStyleable.MagazineArtwork).let {
            artworkRatio = it.getFloat(MagazineArtworkStyleable.MagazineArtwork_browseArtworkRatio, 1f)
            captionHeight = it.getDimensionPixelSize(
                MagazineArtworkStyleable.MagazineArtwork_browseCaptionHeight,
                0,
            )
            it.recycle()
        }
    }

    val artworkHeightPx: Int
        get() = (width / artworkRatio).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // With width 600, ratio 1.5 and an 80px caption, font scale 1.3 gives 400 + 104 = 504px,
        // while 0.85 counts as 1 and gives 480.
        val captionHeight = captionHeight * resources.configuration.fontScale.coerceAtLeast(1f)
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                (width / artworkRatio).toInt() + captionHeight.toInt(),
                MeasureSpec.EXACTLY,
            ),
        )
    }
}
