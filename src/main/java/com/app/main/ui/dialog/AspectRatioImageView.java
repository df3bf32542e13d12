/*
 * Image view whose height is forced to 9/16 of its measured width, whatever height the parent
 * offers.
 */
package com.app.main.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class AspectRatioImageView extends AppCompatImageView {
    @Override // android.widget.ImageView, android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is computed in floats and truncated: a width of 1080 gives 607.5, which
        // becomes 607 and is passed with mode EXACTLY.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) ((MeasureSpec.getSize(widthMeasureSpec) * 9.0f) / 16.0f), MeasureSpec.EXACTLY));
    }

    public AspectRatioImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
