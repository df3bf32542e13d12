/*
 * Shows a terms-of-service or privacy document in a WebView, with the toolbar title picked from
 * the content-type extra. onCreate reads the extras, sets up the status bar and toolbar, then
 * builds a RecoverableWebContent over the container and status views. It passes setupWebView as
 * the configure callback and contentUrl as a deferred URL supplier, along with the saved bundle.
 * onSaveInstanceState forwards to the same object, so saved web state goes through it in both
 * directions.
 */
package com.jz.main.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jz.common.base.activity.BaseActivity
import com.jz.common.ui.RecoverableWebContent
import com.jz.main.R
import com.jz.main.databinding.ActivityWebviewBinding

//region === Lifecycle And UI ===

class TermsPrivacyWebViewActivity : BaseActivity() {

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_CONTENT_TYPE = "content_type"
        const val CONTENT_TYPE_AGREEMENT = "agreement"
        const val CONTENT_TYPE_PRIVACY = "privacy"

        private const val DEFAULT_TERMS_OF_SERVICE_URL = "https://static.cloud.example/TermsofService.html"
        private const val DEFAULT_PRIVACY_POLICY_URL = "https://static.cloud.example/PrivacyPolicy.html"
    }

    private lateinit var binding: ActivityWebviewBinding
    private var contentType: String = ""
    private var webContent: RecoverableWebContent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing content type means the agreement, and this value drives both the title and the
        // fallback URL.
        contentType = intent.getStringExtra(EXTRA_CONTENT_TYPE) ?: CONTENT_TYPE_AGREEMENT
        val providedUrl = intent.getStringExtra(EXTRA_URL)
        // setupUI reads contentType, so it must run after the line above.
        setupUI()
        webContent = RecoverableWebContent(
            container = binding.webViewContainer,
            status = binding.webStatus,
            owner = this,
            webViewId = R.id.web_view,
            configure = ::setupWebView,
            canStart = { !isFinishing && !isDestroyed }
        )
        // The URL is passed as a lambda, so when contentUrl runs is up to open.
        webContent?.open({ contentUrl(providedUrl) }, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        webContent?.save(outState)
        super.onSaveInstanceState(outState)
    }
    //endregion

    //region === Business Logic ===

    private fun setupUI() {
        // Only an explicit night-yes setting counts as dark, so an undefined or unspecified night
        // mode is treated as light.
        val isLightMode = (resources.configuration.uiMode and
            android.content.res.Configuration.UI_MODE_NIGHT_MASK) !=
            android.content.res.Configuration.UI_MODE_NIGHT_YES
        setupStatusBar(true, false, isLightMode)

        val title = when (contentType) {
            CONTENT_TYPE_AGREEMENT -> getString(R.string.user_agreement_title)
            CONTENT_TYPE_PRIVACY -> getString(R.string.privacy_policy_title)
            else -> getString(R.string.webview_title)
        }

        binding.toolbar.title = title
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an external browser.
        webView.webViewClient = WebViewClient()
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = false
            displayZoomControls = false
        }
    }

    /**
     * Falls back to the default document for the content type when no URL is given.
     */
    private fun contentUrl(providedUrl: String?): String {
        // A non-empty provided URL wins whatever the type. For null or "", type "privacy" gives
        // the privacy URL, and "agreement" or any unknown type such as "foo" gives the terms URL.
        return when {
            providedUrl.isNullOrEmpty() -> when (contentType) {
                CONTENT_TYPE_AGREEMENT -> DEFAULT_TERMS_OF_SERVICE_URL
                CONTENT_TYPE_PRIVACY -> DEFAULT_PRIVACY_POLICY_URL
                else -> DEFAULT_TERMS_OF_SERVICE_URL
            }
            else -> providedUrl
        }
    }
    //endregion
}
