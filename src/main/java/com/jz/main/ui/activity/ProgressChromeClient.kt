/*
 * Hides the page's loading bar once the WebView reports progress of 100 or more; lower values
 * leave the bar as it is.
 */
package com.jz.main.ui.activity

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

class ProgressChromeClient(@JvmField val activity: JZBridgeWebViewActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (newProgress >= 100) {
            (activity.binding.loadingBar).visibility = View.GONE
            return
        }
    }
}
