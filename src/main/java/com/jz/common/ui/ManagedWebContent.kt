/*
 * Drives a WebView paired with an InlineStatusView. Page callbacks toggle a loading message, and
 * main-frame failures hide the page and show an error whose retry reloads the last known URL. It
 * observes the owner's lifecycle to pause and resume the WebView and to dispose of it on destroy.
 * The closed flag is set once, by close or by a failed registration, and turns every later call
 * and callback into a no-op. save and restore carry the URL and error state through a Bundle
 * alongside the WebView's own history.
 */
package com.jz.common.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jz.common.R

class ManagedWebContent(
    private val web: WebView,
    private val status: InlineStatusView,
    private val owner: LifecycleOwner,
    private val overrideNavigation: (String) -> Boolean = { false },
) : DefaultLifecycleObserver {
    private var currentUrl: String? = null
    // failed stays true from showError until load or goBack clears it. While it is set, page
    // callbacks leave the error panel in place.
    private var failed = false
    private var errorMessage: String? = null
    private var closed = false

    init {
        web.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if (closed) return
                // Navigations started by the page also update currentUrl, so retry reloads the
                // most recently started URL.
                currentUrl = url
                if (!failed) {
                    status.show(web.context.getString(R.string.status_loading_more))
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                if (closed) return
                if (!failed) {
                    status.hide()
                    web.isVisible = true
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                if (closed) return
                // Subresource failures such as a missing image are ignored; only a main-document
                // failure switches to the error panel.
                if (request?.isForMainFrame == true) {
                    showError(web.context.getString(R.string.status_network_error))
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?,
            ) {
                if (closed) return
                if (request?.isForMainFrame == true) {
                    showError(web.context.getString(R.string.status_server_error))
                }
            }

            @Suppress("OVERRIDE_DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Once closed, every navigation is claimed and therefore not loaded. Otherwise the
                // callback decides, and a null URL is left to the WebView.
                if (closed) return true
                return url?.let(overrideNavigation) ?: false
            }

            // The request-based overload serves newer API levels, and both overloads route through
            // the same callback.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                if (closed) return true
                return request?.url?.toString()?.let(overrideNavigation) ?: false
            }
        }
        // If registration throws, the instance is marked closed and unregistered before the error
        // propagates, so no half-built observer stays attached.
        try {
            owner.lifecycle.addObserver(this)
        } catch (error: RuntimeException) {
            closed = true
            owner.lifecycle.removeObserver(this)
            throw error
        } catch (error: LinkageError) {
            closed = true
            owner.lifecycle.removeObserver(this)
            throw error
        }
    }

    fun load(url: String?) {
        if (closed) return
        currentUrl = url
        // A null or blank URL shows the generic error instead of loading. Its retry calls load
        // with the same value and fails again.
        if (url.isNullOrBlank()) {
            showError(web.context.getString(R.string.status_error))
            return
        }
        failed = false
        errorMessage = null
        web.isVisible = true
        web.loadUrl(url)
    }

    fun save(state: Bundle) {
        if (closed) return
        web.saveState(state)
        state.putString(KEY_URL, currentUrl)
        state.putBoolean(KEY_FAILED, failed)
        state.putString(KEY_ERROR, errorMessage)
    }

    fun restore(state: Bundle): Boolean {
        if (closed) return false
        // restoreState returns null when the bundle held no WebView state, and in that case false
        // is returned so the caller can load from scratch.
        val history = web.restoreState(state) ?: return false
        // Without a saved URL, the history's current entry supplies it.
        currentUrl = state.getString(KEY_URL) ?: history.currentItem?.url
        if (state.getBoolean(KEY_FAILED)) {
            showError(state.getString(KEY_ERROR) ?: web.context.getString(R.string.status_error))
        }
        return true
    }

    fun goBack(): Boolean {
        if (closed) return false
        if (!web.canGoBack()) return false
        failed = false
        errorMessage = null
        web.isVisible = true
        web.goBack()
        return true
    }

    override fun onStart(owner: LifecycleOwner) {
        if (!closed) web.onResume()
    }

    override fun onStop(owner: LifecycleOwner) {
        if (!closed) web.onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        close()
    }

    // The early return makes teardown run once, even when close is called directly and onDestroy
    // later calls it again.
    fun close() {
        if (closed) return
        closed = true
        owner.lifecycle.removeObserver(this)
        disposeWebView(web)
    }

    private fun showError(message: String) {
        if (closed) return
        failed = true
        errorMessage = message
        web.isVisible = false
        status.show(message) { load(currentUrl) }
    }

    private companion object {
        const val KEY_URL = "managed_web_url"
        const val KEY_FAILED = "managed_web_failed"
        const val KEY_ERROR = "managed_web_error"
    }
}
