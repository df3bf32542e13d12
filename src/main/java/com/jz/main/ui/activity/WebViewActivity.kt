/*
 * Shows one web page under a toolbar, taking the page address and toolbar title from the launching
 * intent's extras. onCreate first builds the toolbar, then hands the layout's container and status
 * views, setupWebView and a start check to RecoverableWebContent, and opens it with the saved
 * state. onSaveInstanceState passes the outgoing bundle to the same object, so a recreated
 * activity can hand that state back to open.
 */
package com.jz.main.ui.activity

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jz.common.base.activity.BaseActivity
import com.jz.common.ui.RecoverableWebContent
import com.jz.main.R
import com.jz.main.databinding.ActivityWebviewBinding

class WebViewActivity : BaseActivity() {

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"
    }

    private lateinit var binding: ActivityWebviewBinding
    private var webContent: RecoverableWebContent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val url = intent.getStringExtra(EXTRA_URL)
        val title = intent.getStringExtra(EXTRA_TITLE)

        setupUI(title)
        // The URL goes in as a lambda and not a value, and canStart reports false once the
        // activity is finishing or destroyed.
        webContent = RecoverableWebContent(
            container = binding.webViewContainer,
            status = binding.webStatus,
            owner = this,
            webViewId = R.id.web_view,
            configure = ::setupWebView,
            canStart = { !isFinishing && !isDestroyed }
        ).also { it.open({ contentUrl(url) }, savedInstanceState) }
    }

    private fun setupUI(title: String?) {
        val isNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        setupStatusBar(true, false, !isNightMode)
        // With no title extra, the toolbar falls back to the webview_title string resource.
        binding.toolbar.title = title ?: getString(R.string.webview_title)
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        // Setting a plain WebViewClient makes clicked links load inside this WebView instead of
        // handing them to an external browser.
        webView.webViewClient = WebViewClient()

        val settings: WebSettings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
    }

    /**
     * A missing url extra becomes an empty string, so the lambda given to open always returns a
     * non-null String.
     */
    private fun contentUrl(url: String?): String {
        return url.orEmpty()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // webContent writes its state into outState, and onCreate later passes that bundle back to
        // open when the activity is recreated.
        webContent?.save(outState)
        super.onSaveInstanceState(outState)
    }

}
