/*
 * Helpers that style or size a TextView's text. setTextViewMulStyle joins two strings and gives
 * each part its own pixel size and colour. getTextSizeZoomByContent steps the view's pixel text
 * size down or up by one until the measured text just fits its layout width minus both margins. It
 * then returns that size clamped to the given range.
 */
package com.lorranex.cloudgame.handler.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.widget.TextView

object HandlerTextViewUtils {
    fun setTextViewMulStyle(
        view: TextView, content1: String, size1: Int, color1: Int,
        content2: String, size2: Int, color2: Int
    ) {
        // The second part's spans start at content1.length. An empty content1 therefore gives
        // zero-length first spans, and the second style covers the whole text.
        val spannableString = SpannableString(content1 + content2)
        // A single-int AbsoluteSizeSpan is in pixels. INCLUSIVE_EXCLUSIVE lets text inserted at a
        // span's start join it, but not text inserted at its end.
        spannableString.setSpan(
            AbsoluteSizeSpan(size1),
            0,
            content1.length,  //设置大小
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(size2),
            content1.length,
            content1.length + content2.length,  //设置大小
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(color1),
            0,
            content1.length,  //设置颜色
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(color2),
            content1.length,
            content1.length + content2.length,  //设置颜色
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        view.text = spannableString
    }


    fun getTextSizeZoomByContent(
        mTextView: TextView,
        content: String,
        horizontalMargin : Int,
        textMinSize: Int,
        textMaxSize: Int
    ): Int {
        val mLayoutParams = mTextView.layoutParams
        // This needs a fixed pixel width in the layout params; for example, width 300 with
        // horizontalMargin 10 leaves 280 px.
        val contentWidth: Int = mLayoutParams.width - horizontalMargin * 2
        var contentTextSize = mTextView.textSize
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize)
        val contentLength = mTextView.paint.measureText(content)
        if (contentLength > contentWidth) {
            // Each step shrinks the size by one pixel and re-measures with the updated paint. It
            // stops once the text fits or the size reaches textMinSize, and a textMinSize of zero
            // or less sets no floor here.
            while (textMinSize <= 0 || !(contentTextSize <= textMinSize)) {
                if (mTextView.paint.measureText(content) <= contentWidth) {
                    break
                }
                --contentTextSize
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize)
            }
        } else if (contentLength < contentWidth) {
            // Each step grows the size by one pixel until textMaxSize is reached (no cap when it
            // is zero or less). If the text overflows, the loop steps back one pixel and stops,
            // leaving the largest size that fits.
            while (textMaxSize <= 0 || !(contentTextSize >= textMaxSize.toFloat())) {
                if (mTextView.paint.measureText(content) > contentWidth) {
                    --contentTextSize
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize)
                    break
                }
                ++contentTextSize
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize)
            }
        }
        // The result is clamped to textMinSize..textMaxSize (no upper bound when textMaxSize is zero
        // or less), then truncated to Int.
        if (textMaxSize > 0 && contentTextSize > textMaxSize) {
            contentTextSize = textMaxSize.toFloat()
        }
        if (contentTextSize < textMinSize) {
            contentTextSize = textMinSize.toFloat()
        }
        // The TextView keeps the last size the loops set; only the returned value is clamped.
        return contentTextSize.toInt()
    }

}
