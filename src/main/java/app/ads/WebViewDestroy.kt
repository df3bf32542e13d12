package app.ads

import android.view.ViewGroup
import android.webkit.WebView

/** Stops loading, takes the WebView out of its parent and destroys it. */
fun WebView.safeDestroy() {
    stopLoading()
    (parent as? ViewGroup)?.removeView(this)
    destroy()
}
