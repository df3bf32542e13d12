package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The shadowed container the loading dialog's layout names (a JitPack-only library, not on Maven
 * Central): here a plain FrameLayout that holds its child; the shadow itself is not drawn.
 */
public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
