/*
 * Hosts a web page in a WebViewContainer and ties it to the account that was signed in when the
 * screen opened. onCreate records the session snapshot and closes at once if the launch or
 * saved-state owner does not match it. It then builds the views and gives the container its
 * WebView setup, link routing and a start gate. ensureOwnerValid is the shared check, run by
 * onStart, the back key, the container's canStart and every user info change; its first failure
 * destroys the WebView and finishes. onSaveInstanceState writes the owner id, generation and
 * process tag that the next onCreate checks.
 */
package com.jz.main.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.WindowCompat
import androidx.datastore.preferences.protobuf.m0_2
import app.account.AccountSession
import app.account.UserSession
import app.ui.base.BaseActivity
import app.browse.WebViewContainer
import com.google.android.gms.internal.measurement.u1_2
import com.jz.common.ui.BrowseStatusView
import com.jz.common.utils.LogUtils
import com.jz.main.dailygift.FunctionObserver
import app.identity.AppConfig
import com.jz.main.R
import views.JZBridgeWebViewBinding
import java.util.UUID

class JZBridgeWebViewActivity : BaseActivity() {

    lateinit var binding: JZBridgeWebViewBinding

    // 多用户安全：记录所属用户信息
    private var ownerRecord: AccountSession? = null
    /**
     * Set once by ensureOwnerValid, so the WebView is destroyed and finish is called a single
     * time; every later check just returns false.
     */
    private var isFinishing = false

    // WebView 容器
    private var webContent: WebViewContainer? = null

    override fun onBeforeContent() = disableStatusBarSpacing()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 记录当前用户信息
        val currentSnapshot = UserSession.stateLock.snapshot
        ownerRecord = currentSnapshot

        // 前置校验：新建启动或被系统重建都校验归属
        val ownerId = savedInstanceState?.getLong(KEY_OWNER_ID) ?: intent.getLongExtra(KEY_OWNER_ID, currentSnapshot?.userId ?: -1L)
        val process = savedInstanceState?.getString(KEY_PROCESS) ?: intent.getStringExtra(KEY_PROCESS)
        val generation = savedInstanceState?.getLong(KEY_OWNER_GENERATION) ?: intent.getLongExtra(KEY_OWNER_GENERATION, currentSnapshot?.generation ?: -1L)
        // Generation is compared only when the saved process tag equals this process's
        // processName. After the process restarts the tag differs, so only the user id must match.
        // Example: a page saved for user 7 while user 9 is now signed in finishes before any view
        // is built.
        if (currentSnapshot == null || ownerId != currentSnapshot.userId ||
            (process == processName && generation != currentSnapshot.generation)) {
            finish()
            return
        }

        val rootView = layoutInflater.inflate(R.layout.activity_jz_bridge_webview, null, false)
        // Each view lookup below that yields null ends in this throw, which names the missing
        // view's resource.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val loadingBar = m0_2.n(R.id.pb_loading, rootView) as ProgressBar? ?: missingView(R.id.pb_loading)
        val closeButton = m0_2.n(R.id.web_close, rootView) as Button? ?: missingView(R.id.web_close)
        val statusView = m0_2.n(R.id.web_status, rootView) as BrowseStatusView? ?: missingView(R.id.web_status)
        val webViewContainer = m0_2.n(R.id.web_view_container, rootView) as FrameLayout? ?: missingView(R.id.web_view_container)
        binding = JZBridgeWebViewBinding().also {
            it.loadingBar = loadingBar
            it.closeButton = closeButton
            it.statusView = statusView
            it.webViewContainer = webViewContainer
        }
        setContentView(rootView as FrameLayout)

        val url = intent.getStringExtra("url")
        // Kotlin's infix and binds tighter than !=, so uiMode is masked first; light means any
        // mode other than night-yes.
        val isLightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES
        WindowCompat.setDecorFitsSystemWindows(window, false)
        u1_2.m(this, true)
        u1_2.l(this, !isLightMode)

        (binding.closeButton as Button).setOnClickListener(FinishActivityClickListener(this, 2))

        // The container calls configure on the WebView it creates and sends each navigation
        // through handleSchemeOverride. It starts only while canStart holds, and its availability
        // callbacks show and hide the progress bar.
        webContent = WebViewContainer(
            binding.webViewContainer as FrameLayout,
            binding.statusView as BrowseStatusView,
            this,
            R.id.web_view,
            configure = { setupWebView(it) },
            overrideNavigation = { handleSchemeOverride(it) },
            canStart = { !isFinishing() && !isDestroyed && ensureOwnerValid() },
            onAvailable = { (binding.loadingBar as ProgressBar).visibility = View.VISIBLE },
            onUnavailable = { (binding.loadingBar as ProgressBar).visibility = View.GONE },
        )

        // WebView 恢复/加载逻辑
        webContent!!.load(
            url = { url },
            savedState = if (process == processName) savedInstanceState else null
        )

        // Any change to user info re-runs the owner check, so switching accounts closes this page.
        UserSession.userInfoState.observe(this, FunctionObserver { ensureOwnerValid() })
    }

    /**
     * Back first re-checks the owner, then steps back in WebView history. It finishes only when
     * there is no earlier page or the WebView is destroyed.
     */
    fun handleBack() {
        if (!ensureOwnerValid()) return
        webContent?.webHost?.let { managed ->
            if (!managed.destroyed && managed.webView.canGoBack()) {
                // Clearing the error state and showing the WebView lets the earlier page appear
                // instead of the error view left by the failed one.
                managed.hasError = false
                managed.errorMessage = null
                managed.webView.visibility = View.VISIBLE
                managed.webView.goBack()
                return
            }
        }
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            // Returning true consumes the back key, so the default handling does not also finish
            // the activity.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        // 回到前台时重新校验所属用户
        ensureOwnerValid()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // State is saved only while the recorded owner is still current and the page is not
        // closing, so a recreated screen has no owner keys to pass its check.
        if (webContent != null && UserSession.stateLock.isCurrent(ownerRecord) && !isFinishing) {
            ownerRecord?.let { owner ->
                outState.putLong(KEY_OWNER_ID, owner.userId)
                outState.putLong(KEY_OWNER_GENERATION, owner.generation)
                outState.putString(KEY_PROCESS, processName)
            }
            webContent!!.saveState(outState)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        webContent?.destroy()
        super.onDestroy()
    }

    /** 校验所属用户，失败则关闭 */
    private fun ensureOwnerValid(): Boolean {
        // The check fails when the page is already closing or the recorded session is no longer
        // current.
        if (isFinishing || !UserSession.stateLock.isCurrent(ownerRecord)) {
            if (!isFinishing) {
                isFinishing = true
                webContent?.destroy()
                finish()
            }
            return false
        }
        return true
    }

    /**
     * 初始化 WebView 配置
     */
    private fun setupWebView(webView: WebView) {
        // Stops with an exception before any setting is applied if AppConfig.init() has not run.
        if (!AppConfig.initialized) {
            throw IllegalStateException("AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()")
        }

        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        // An https page here may not load http subresources.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        settings.allowContentAccess = true
        settings.allowFileAccess = true

        // The cookie store is shared across the app; third-party cookies are enabled for this
        // WebView only.
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(webView, true)
        }

        webView.webChromeClient = ProgressChromeClient(this@JZBridgeWebViewActivity)

        // Webview交互相关
        webView.addJavascriptInterface(JsBridgeInterface(this), "LorraNexInterfaceName")
    }

    /**
     * 处理 URL 跳转拦截（外部 scheme）
     * @return true 表示已处理（拦截），false 表示继续加载
     */
    private fun handleSchemeOverride(url: String): Boolean {
        // Web links stay in the WebView (false). Any other scheme, such as mailto:, goes to the
        // system with ACTION_VIEW.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtils.logWarn(TAG, "无法处理的 scheme: $url")
        }
        return true
    }

    companion object {
        const val TAG = "JZBridgeWebViewActivity"
        private const val KEY_OWNER_ID = "business_web_owner_id"
        private const val KEY_OWNER_GENERATION = "business_web_owner_generation"
        private const val KEY_PROCESS = "business_web_process"
        // Tells a page restored in this process from one restored after the process was restarted.
        val processName = UUID.randomUUID().toString()
    }
}
