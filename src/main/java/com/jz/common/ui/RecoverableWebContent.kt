/*
 * Hosts a WebView in a container tied to a lifecycle owner, and shows an inline status message
 * with a retry action when creating or setting up the view throws. open first clears any earlier
 * view with release, then creates, attaches and configures a fresh WebView, wraps it in
 * ManagedWebContent, and either restores saved state or loads the url. invalidate runs on the
 * owner's onDestroy or when called directly, and marks the instance closed so that later open
 * calls do nothing. disposeWebView detaches and destroys a WebView that was never wrapped.
 */
package com.jz.common.ui

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.jz.common.R

internal class RecoverableWebContent(
    private val container: ViewGroup,
    private val status: InlineStatusView,
    private val owner: LifecycleOwner,
    private val webViewId: Int,
    private val configure: (WebView) -> Unit,
    private val overrideNavigation: (String) -> Boolean = { false },
    private val canStart: () -> Boolean = { true },
    private val onUnavailable: () -> Unit = {},
    private val onAvailable: () -> Unit = {},
    private val createWebView: (Context) -> WebView = ::WebView,
) : DefaultLifecycleObserver {
    // Set only after the view is attached and configured, so a failure before that leaves webView
    // set and content null; release handles both cases.
    private var content: ManagedWebContent? = null
    var webView: WebView? = null
        private set

    // Nothing resets this, so once invalidated the instance cannot be reopened.
    private var closed = false

    init {
        owner.lifecycle.addObserver(this)
    }

    // url is a lambda so it is evaluated only when no saved state is restored. The retry closure
    // reuses the same url and savedState.
    fun open(url: () -> String, savedState: Bundle? = null) {
        // These guards return silently, with no status shown, and they also apply to every retry.
        if (closed || owner.lifecycle.currentState == Lifecycle.State.DESTROYED || !canStart()) return
        // Clearing first keeps repeated open or retry calls from stacking two WebViews in the
        // container.
        release()
        try {
            val web = createWebView(container.context)
            // Assigned before the steps that can throw, so release inside unavailable still finds
            // and disposes this view.
            webView = web
            container.isVisible = true
            web.id = webViewId
            container.addView(web, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            configure(web)
            val managed = ManagedWebContent(web, status, owner, overrideNavigation)
            content = managed
            if (savedState == null || !managed.restore(savedState)) managed.load(url())
            onAvailable()
        } catch (expected: RuntimeException) {
            unavailable { open(url, savedState) }
        } catch (expected: LinkageError) {
            unavailable { open(url, savedState) }
        }
    }

    fun save(state: Bundle) {
        content?.save(state)
    }

    fun goBack(): Boolean = content?.goBack() ?: false

    fun invalidate() {
        if (closed) return
        closed = true
        owner.lifecycle.removeObserver(this)
        release()
        status.hide()
    }

    override fun onDestroy(owner: LifecycleOwner) = invalidate()

    private fun unavailable(retry: () -> Unit) {
        release()
        onUnavailable()
        status.show(container.context.getString(R.string.status_web_unavailable), retry = retry)
    }

    private fun release() {
        val managed = content
        content = null
        val web = webView
        webView = null
        // When a wrapper exists, closing the wrapper replaces disposing the raw view here.
        if (managed != null) managed.close()
        else if (web != null) disposeWebView(web)
    }
}

fun disposeWebView(web: WebView) {
    (web.parent as? ViewGroup)?.removeView(web)
    try {
        web.stopLoading()
        web.webChromeClient = null
        web.webViewClient = WebViewClient()
        web.removeAllViews()
    } catch (expected: RuntimeException) {
        // Cleanup is best-effort.
    } catch (expected: LinkageError) {
        // Cleanup is best-effort.
    }
    // Kept in its own try so destroy still runs when a cleanup step above failed.
    try {
        web.destroy()
    } catch (expected: RuntimeException) {
        // Destroy is best-effort; the view is already detached and references are cleared.
    } catch (expected: LinkageError) {
        // Destroy is best-effort; the view is already detached and references are cleared.
    }
}
