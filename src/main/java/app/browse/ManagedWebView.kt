/*
 * Drives one WebView for an activity: loadUrl starts a page, or goes straight to the error state
 * for a null or blank URL, and showError hides the WebView and puts a retry in statusView that
 * reloads currentUrl. currentUrl, hasError and errorMessage are shared with ManagedWebViewClient,
 * which updates them from page callbacks, and with WebViewContainer, which saves them under the
 * same bundle keys that restoreState reads. Owner start and stop resume and pause the WebView, and
 * owner destruction calls destroy, after which the methods return without effect.
 */
package app.browse

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.safeDestroy
import app.resources.ColorRes
import app.resources.StringRes
import app.ui.base.BaseActivity
import com.jz.common.ui.BrowseStatusView

/**
 * Lifecycle-aware wrapper around a [WebView] that loads URLs, shows load errors in
 * [statusView] and restores its saved state.
 */
class ManagedWebView(
    val webView: WebView,
    val statusView: BrowseStatusView,
    private val owner: BaseActivity,
    val overrideNavigation: (String) -> Boolean,
) : DefaultLifecycleObserver {

    /**
     * The retry in showError reads this when tapped, so it reloads the latest URL set here or by
     * the client's onPageStarted.
     */
    var currentUrl: String? = null

    /**
     * While true, the client leaves statusView untouched, so the error stays shown until loadUrl
     * clears it.
     */
    var hasError: Boolean = false

    var errorMessage: String? = null

    var destroyed: Boolean = false
        private set

    init {
        webView.webViewClient = ManagedWebViewClient(this)
        // If registration throws, the instance is marked destroyed so no later call acts on it,
        // and the error still reaches the caller.
        try {
            owner.lifecycle.addObserver(this)
        } catch (error: RuntimeException) {
            destroyed = true
            owner.lifecycle.removeObserver(this)
            throw error
        } catch (error: LinkageError) {
            destroyed = true
            owner.lifecycle.removeObserver(this)
            throw error
        }
    }

    fun loadUrl(url: String?) {
        if (destroyed) return
        currentUrl = url
        if (url.isNullOrBlank()) {
            showError(webView.context.getString(StringRes.status_error))
            return
        }
        // Cleared before loading so the client's page callbacks treat the new page as healthy.
        hasError = false
        errorMessage = null
        webView.visibility = View.VISIBLE
        webView.loadUrl(url)
    }

    fun restoreState(state: Bundle): Boolean {
        if (destroyed) return false

        // A null history means nothing could be restored
        val history = webView.restoreState(state) ?: return false

        // The saved URL wins; when it is absent, for example in a bundle written only by
        // WebView.saveState, the restored history's current entry is used.
        currentUrl = state.getString(KEY_URL)
            ?: history.currentItem?.url

        if (state.getBoolean(KEY_HAS_ERROR)) {
            val message = state.getString(KEY_ERROR_MESSAGE)
                ?: webView.context.getString(StringRes.status_error)
            showError(message)
        }
        return true
    }

    @Suppress("KotlinConstantConditions")
    fun showError(message: String) {
        if (destroyed) return
        hasError = true
        errorMessage = message
        webView.visibility = View.GONE
        statusView.setBackgroundResource(ColorRes.color_background_primary)
        BrowseStatusView.showErrorWithRetry(statusView, message, true) { this@ManagedWebView.loadUrl(currentUrl) }
    }

    /** Stops observing the owner and releases the WebView; later calls do nothing. */
    fun destroy() {
        if (destroyed) return
        destroyed = true
        this.owner.lifecycle.removeObserver(this)
        webView.safeDestroy()
    }

    override fun onStart(owner: LifecycleOwner) {
        if (!destroyed) webView.onResume()
    }

    override fun onStop(owner: LifecycleOwner) {
        if (!destroyed) webView.onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroy()
    }

    private companion object {
        const val KEY_URL = "managed_web_url"
        const val KEY_HAS_ERROR = "managed_web_failed"
        const val KEY_ERROR_MESSAGE = "managed_web_error"
    }
}
