/*
 * Routes WebView page events into the given ManagedWebView: a page start records the URL and shows
 * an inline loading indicator, a committed or finished page clears statusView and shows the
 * WebView, and main-frame network or HTTP errors put the host into its error state. Each callback
 * checks host.destroyed first, and the page-display ones also skip while host.hasError is set, so
 * a later callback does not hide an error screen.
 */
package app.browse

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.resources.StringRes

/** Forwards WebView callbacks to [ManagedWebView] until it is destroyed. */
class ManagedWebViewClient(
    private val host: ManagedWebView,
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (host.destroyed) return
        host.currentUrl = url
        // Skips when an error is shown or the indicator is already running.
        if (host.hasError || host.statusView.loadingMore) return
        host.statusView.apply {
            background = null
            showLoadingMoreInline()
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        if (host.destroyed || host.hasError) return
        host.statusView.reset()
        host.webView.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (host.destroyed || host.hasError) return
        host.statusView.reset()
        host.webView.visibility = View.VISIBLE
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        // Subresource failures are ignored; only a main-frame failure replaces the page.
        if (!host.destroyed && request?.isForMainFrame == true) {
            host.showError(
                host.webView.context.getString(StringRes.status_network_error)
            )
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        response: WebResourceResponse?,
    ) {
        if (!host.destroyed && request?.isForMainFrame == true) {
            host.showError(
                host.webView.context.getString(StringRes.status_server_error)
            )
        }
    }

    /**
     * Returning true cancels navigation, so a destroyed host blocks all of it; otherwise
     * overrideNavigation decides, and a null request or URL lets the WebView load.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean = host.destroyed || request?.url?.toString()?.let(host.overrideNavigation) == true

    @Suppress("OverridingDeprecatedMember", "DeprecatedCallableAddReplaceWith", "DeprecatedCallableAddReplaceWith")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = host.destroyed || url?.let(host.overrideNavigation) == true
}
