package com.jz.main.ui.activity

import android.content.res.Resources

/** Spacing the search screen gives its status views at the sides of the page. */
object EventResourceTypes {
    /** 16dp in pixels, whatever value the page's loading state carries. */
    @JvmStatic
    fun statusHorizontalMarginPx(state: Any?): Int = (16 * Resources.getSystem().displayMetrics.density).toInt()
}
