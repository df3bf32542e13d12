/*
 * Owns the WebView slot in container for one activity: load creates an engine through
 * createWebView, adds it full size under viewId, runs configure, wraps it in a ManagedWebView,
 * then restores savedState or loads the URL. A RuntimeException or LinkageError anywhere in that
 * sequence releases what was built, calls onUnavailable and shows a retry that repeats the same
 * load. saveState writes the WebView state plus the host's URL and error fields under the keys
 * ManagedWebView.restoreState reads. destroy, also run when the owner is destroyed, releases the
 * engine and stops further loads.
 */
package app.browse

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ads.safeDestroy
import app.resources.StringRes
import app.ui.base.BaseActivity
import com.jz.common.ui.BrowseStatusView

/**
 * Adds and removes a [WebView] in a container as one lifecycle unit.
 * Failures while creating or setting up the engine show a retryable error
 * instead of crashing.
 */
class WebViewContainer(
    private val container: ViewGroup,
    private val statusView: BrowseStatusView,
    private val owner: BaseActivity,
    private val viewId: Int,
    private val configure: (WebView) -> Unit,
    private val overrideNavigation: (String) -> Boolean = { false },
    private val canStart: () -> Boolean,
    private val onUnavailable: () -> Unit = {},
    private val onAvailable: () -> Unit = {},
    private val createWebView: (Context) -> WebView = { WebView(it) },
) : DefaultLifecycleObserver {

    private var webView: WebView? = null
    var webHost: ManagedWebView? = null
        private set
    // Once destroy sets this, load does nothing, so a released container never creates another
    // engine.
    private var released = false

    init {
        owner.lifecycle.addObserver(this)
    }

    /** Ends ownership of the container and releases the current engine, if any. */
    fun destroy() {
        if (released) return
        released = true
        owner.lifecycle.removeObserver(this)
        releaseWebView()
        statusView.reset()
    }

    fun load(url: () -> String?, savedState: Bundle?) {
        if (released) return

        // Skip if destroyed
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED || !canStart()) return

        // Releasing first keeps at most one engine in the container when load runs again, for
        // example from the retry.
        releaseWebView()
        try {
            val engine = createWebView(container.context)
            // Stored before any step that can throw, so releaseWebView can still destroy the
            // engine if the ManagedWebView constructor fails.
            webView = engine
            container.visibility = View.VISIBLE

            // Create WebView fullscreen in its dedicated container
            engine.id = viewId
            container.addView(engine, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

            configure(engine)

            val host = ManagedWebView(engine, statusView, owner, overrideNavigation)
            webHost = host
            // A false restoreState, such as for a bundle with no WebView history, falls back to
            // loading url().
            if (savedState == null || !host.restoreState(savedState)) {
                host.loadUrl(url())
            }
            onAvailable()
        } catch (e: RuntimeException) {
            showUnavailable { load(url, savedState) }
        } catch (e: LinkageError) {
            showUnavailable { load(url, savedState) }
        }
    }

    fun releaseWebView() {
        val engine = webHost
        webHost = null
        val rawWebView = webView
        webView = null
        // The host's destroy also removes its lifecycle observer; the raw WebView is destroyed
        // directly only when no host was built.
        if (engine != null) {
            engine.destroy()
        } else {
            rawWebView?.safeDestroy()
        }
    }

    fun saveState(outState: Bundle) {
        val host = webHost ?: return
        if (!host.destroyed) {
            host.webView.saveState(outState)
            with(outState) {
                putString(KEY_URL, host.currentUrl)
                putBoolean(KEY_HAS_ERROR, host.hasError)
                putString(KEY_ERROR_MESSAGE, host.errorMessage)
            }
        }
    }

    fun showUnavailable(retry: () -> Unit) {
        releaseWebView()
        onUnavailable()
        BrowseStatusView.showErrorWithRetry(
            statusView,
            container.context.getString(StringRes.status_web_unavailable),
            true,
            retry,
        )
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
