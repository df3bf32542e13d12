package com.jz.common.base.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsControllerCompat

import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage
import com.jz.common.events.EventBustUtils.ComEventBusUtils
import com.jz.common.model.WebSocketPayResulModel
import com.jz.common.sp.SessionExpiryHandler
import com.jz.common.ui.AppearanceManager
import com.jz.common.utils.ActivityManager
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.jz.common.utils.ComLoggerUtils
import com.jz.common.utils.FirebaseAnalyticsUtils
import com.jz.common.utils.SystemBarManager
import com.jz.common.utils.SystemUIUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base Activity class providing common functionality for all activities
 */
abstract class BaseActivity : AppCompatActivity() {
    
    /**
     * Set only as the last step of onCreate, so it stays false if any setup step before it throws.
     */
    var isInitialized = false
    
    /**
     * Activity destruction status flag
     */
    var isActivityDestroyed = false
    
    /**
     * Status bar spacing enable flag, controls whether to automatically add top spacing
     */
    var isStatusBarSpacingEnabled = true
    
    /**
     * Order matters: setupStatusBarSpacingIfEnabled reads the spacing flag after
     * initializeActivity and initializeDataBinding have run, so the last flag change made in
     * either of those hooks wins.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Register EventBus
        ComEventBusUtils.newInstance().register(this)
        
        // Initialize activity-specific settings
        initializeActivity()
        
        // Initialize data binding if needed
        initializeDataBinding()
        
        // Setup status bar spacing (if enabled)
        setupStatusBarSpacingIfEnabled()
        
        // Update system bar appearance based on theme
        updateSystemBarAppearance()
        
        isInitialized = true
    }
    
    /**
     * isActivityDestroyed turns true only after super.onDestroy and EventBus unregistration, so
     * checks made while those run still see false.
     */
    override fun onDestroy() {
        super.onDestroy()
        
        // Unregister EventBus
        ComEventBusUtils.newInstance().unregister(this)
        
        ComLoggerUtils.d("BaseActivity", "onDestroy: ${this::class.java.simpleName}")
        
        // Set destruction flag
        isActivityDestroyed = true
    }
    
    override fun onPause() {
        super.onPause()
        ComLoggerUtils.d("BaseActivity", "onPause: ${this::class.java.simpleName}")
    }
    
    /**
     * Reapplied on every resume so icon colours follow a theme change made while this activity was
     * in the background.
     */
    override fun onResume() {
        super.onResume()
        ComLoggerUtils.d("BaseActivity", "onResume: ${this::class.java.simpleName}")
        
        // Update system bar appearance for current theme
        updateSystemBarAppearance()

        // Firebase: report current activity screen
        FirebaseAnalyticsUtils.logScreenView(this)
    }
    
    override fun onStart() {
        super.onStart()
        ComLoggerUtils.d("BaseActivity", "onStart: ${this::class.java.simpleName}")
    }
    
    override fun onStop() {
        super.onStop()
        ComLoggerUtils.d("BaseActivity", "onStop: ${this::class.java.simpleName}")
    }
    
    /**
     * Initialize activity-specific settings
     * Override this in child activities to customize
     */
    open fun initializeActivity() {
        // Override in child classes for activity-specific initialization
    }
    
    /**
     * Initialize data binding if the activity uses it
     * Override this in activities that use data binding
     */
    open fun initializeDataBinding() {
        // Override in child classes if using data binding
    }
    
    /**
     * Refresh user information
     * Called after successful payment to update user data
     * Override this in child activities to implement specific refresh logic
     */
    open fun refreshUserInfo() {
        // Override in child classes to implement specific refresh logic
    }
    
    /**
     * Shared by every BaseActivity instance, so one token-expiry run blocks the handling in all
     * activities, not just this one.
     */
    companion object {
        // Flag to prevent multiple token expired handling
        @Volatile
        private var isHandlingTokenExpired = false
    }
    
    /**
     * Handle EventBus events
     * This is called for all EventBus messages
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ComEventBusMessage<String>) {
        // Only the "HEARBEAT" type with one of the two tags below is acted on; any other type or
        // tag is silently ignored, and matching is exact on the string.
        when (event.strEventType) {
            "HEARBEAT" -> {
                when (event.strEventTag) {
                    "TOKEN_EXPIRED_TAG" -> {
                        handleTokenExpired()
                    }
                    "WEBSOCKET_PAY_RESULT_TAG" -> {
                        handlePayResultEvent(event)
                    }
                }
            }
        }
    }
    
    /**
     * Handle payment result event from WebSocket
     * Process payment status and refresh user info if payment successful
     */
    private fun handlePayResultEvent(event: ComEventBusMessage<String>) {
        // Exceptions are caught and logged so a bad payload never escapes the EventBus subscriber.
        try {
            // Check if activity is valid
            if (isActivityDestroyed || isFinishing) {
                ComLoggerUtils.dShort("BaseActivity", "Activity已销毁或正在销毁，跳过处理支付结果事件: ${this::class.java.simpleName}")
                return
            }
            
            val payResultData = event.msg
            // A null or empty message is dropped before parsing.
            if (payResultData.isNullOrEmpty()) {
                ComLoggerUtils.dShort("BaseActivity", "支付结果数据为空，跳过处理")
                return
            }

            ComLoggerUtils.dShort("BaseActivity", "收到支付结果事件: $payResultData")
            
            // Parse payment result
            val payResultModel = ComGsonUtils.GsonToBean(payResultData, WebSocketPayResulModel::class.java)
            // A null parse result ends handling without refreshing.
            if (payResultModel == null) {
                ComLoggerUtils.eShort("BaseActivity", "解析支付结果数据失败: $payResultData")
                return
            }

            val status = payResultModel.status
            ComLoggerUtils.dShort("BaseActivity", "支付结果 status: $status")
            
            // If payment successful (status == "2"), refresh user info
            if (status == "2") {
                ComLoggerUtils.dShort("BaseActivity", "支付成功，开始刷新用户信息")
                refreshUserInfo()
            } else {
                ComLoggerUtils.dShort("BaseActivity", "支付状态不是成功状态，跳过刷新用户信息: status=$status")
            }
        } catch (e: Exception) {
            ComLoggerUtils.eShort("BaseActivity", "处理支付结果事件失败: ${e.message}")
        }
    }
    
    /**
     * Handle token expired event
     * This method processes token expiration by delegating to performTokenExpiredActions
     */
    private fun handleTokenExpired() {
        // Prevent multiple handling
        if (isHandlingTokenExpired) {
            // This first read is unlocked as a cheap early exit; the locked re-check below
            // decides.
            ComLoggerUtils.dShort("BaseActivity", "Token过期事件正在处理中，跳过重复处理")
            return
        }
        
        // Only the current foreground Activity should handle this
        // This prevents multiple Activities from handling the same event
        val currentActivity = ActivityManager.getCurrentActivity()
        // Every registered activity receives the event, so only the one ActivityManager reports as
        // current may continue and expire the session once.
        if (currentActivity != this) {
            ComLoggerUtils.dShort("BaseActivity", "当前Activity不是前台Activity，跳过处理: ${this::class.java.simpleName}")
            return
        }
        
        // Check if activity is still valid
        if (isActivityDestroyed || isFinishing) {
            ComLoggerUtils.dShort("BaseActivity", "Activity已销毁或正在销毁，跳过处理: ${this::class.java.simpleName}")
            return
        }
        
        // Set flag to prevent multiple handling
        synchronized(Companion) {
            // Re-checked under the lock so only one caller can flip the flag from false to true.
            if (isHandlingTokenExpired) {
                return
            }
            isHandlingTokenExpired = true
        }
        
        try {
            ComLoggerUtils.dShort(
                "BaseActivity",
                "开始处理token过期事件: ${this::class.java.simpleName}",
            )
            
            // Runs with the flag held; an exception here is logged, and the flag is still cleared
            // later by the finally block.
            performTokenExpiredActions()
            
            ComLoggerUtils.dShort("BaseActivity", "Token过期处理完成")
        } catch (e: Exception) {
            ComLoggerUtils.eShort("BaseActivity", "处理token过期事件失败: ${e.message}")
        } finally {
            // Reset flag after a delay
            Handler(Looper.getMainLooper()).postDelayed({
                // Cleared 2000 ms after handling ends, whether it succeeded or failed, so repeat
                // expiry events inside that window are dropped.
                isHandlingTokenExpired = false
            }, 2000)
        }
    }
    
    /**
     * Perform actions when token expires
     * Override this method in child activities to customize behavior
     */
    open fun performTokenExpiredActions() {
        // Delegate session expiry handling to SessionExpiryHandler
        SessionExpiryHandler.expire()
    }
    
    /**
     * Setup full-screen immersive display for video playback
     * Hides both status bar and navigation bar
     */
    fun setupFullscreenImmersive(
        statusBarDark: Boolean = AppearanceManager.isDark(this),
        navigationBarDark: Boolean = AppearanceManager.isDark(this),
    ) {
        // Default dark flags are read from AppearanceManager at call time, not at construction.
        SystemBarManager.setupFullscreenImmersive(this, statusBarDark, navigationBarDark)
    }
    
    /**
     * Setup navigation bar for header navigation style
     * Navigation bar is transparent and extends to full screen
     */
    fun setupNavigationBar(
        extendToNavigationBar: Boolean = false,
        navigationBarTransparent: Boolean = true,
        navigationBarDark: Boolean = AppearanceManager.isDark(this),
    ) {
        // When extending, navigationBarTransparent is not used.
        if (extendToNavigationBar) {
            // Extend content to navigation bar area
            SystemBarManager.setupImmersiveNavigationBar(this, true, navigationBarDark)
        } else {
            // Standard navigation bar handling, controlled by parameters
            SystemBarManager.setNavigationBarTransparent(this, navigationBarTransparent)
            SystemBarManager.setNavigationBarDayNightMode(this, navigationBarDark)
        }
    }
    
    /**
     * Setup status bar for header navigation style
     * Status bar extends to full screen, all colors controlled by parameters
     */
    fun setupStatusBar(
        extendToStatusBar: Boolean = true,
        statusBarTransparent: Boolean = true,
        statusBarDark: Boolean = AppearanceManager.isDark(this),
    ) {
        // All three calls always run, so every status bar property is reset to the given or
        // default values.
        SystemBarManager.setExtendToStatusBar(this, extendToStatusBar)
        SystemBarManager.setStatusBarTransparent(this, statusBarTransparent)
        SystemBarManager.setStatusBarDayNightMode(this, statusBarDark)
    }
    
    /**
     * Setup status bar based on page background color
     * Automatically adjusts appearance for optimal contrast
     */
    fun setupStatusBarByBackground(
        backgroundColor: Int,
        extendToStatusBar: Boolean = true,
    ) {
        SystemBarManager.setupStatusBarByBackground(this, backgroundColor, extendToStatusBar)
    }
    
    /**
     * Update system bar appearance based on current theme
     * This ensures status bar and navigation bar icons and colors match the theme
     */
    private fun updateSystemBarAppearance() {
        // These flags only set icon contrast: true means dark icons for a light background.
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        val isDarkMode = AppearanceManager.isDark(this)
        
        // Set status bar icons color based on theme
        // Light mode: dark icons, Dark mode: light icons
        windowInsetsController.isAppearanceLightStatusBars = !isDarkMode
        
        // Set navigation bar icons color based on theme
        // Light mode: dark icons, Dark mode: light icons
        windowInsetsController.isAppearanceLightNavigationBars = !isDarkMode
    }
    
    /**
     * Get navigation bar height
     */
    fun getNavigationBarHeight(): Int {
        return SystemUIUtils.getNavigationBarHeight(this)
    }
    
    /**
     * Get status bar height
     */
    fun getStatusBarHeight(): Int {
        return SystemUIUtils.getStatusBarHeight(this)
    }
    
    /**
     * Setup status bar spacing if enabled
     */
    private fun setupStatusBarSpacingIfEnabled() {
        if (isStatusBarSpacingEnabled) {
            setupStatusBarSpacing()
        }
    }
    
    /**
     * Disable status bar spacing for this activity
     * Call this in onCreate() if you don't want automatic spacing
     */
    fun disableStatusBarSpacing() {
        isStatusBarSpacingEnabled = false
        ComLoggerUtils.d("BaseActivity", "Status bar spacing disabled for ${this::class.java.simpleName}")
    }
    
    /**
     * Enable status bar spacing for this activity
     * Call this to re-enable automatic spacing
     */
    fun enableStatusBarSpacing() {
        isStatusBarSpacingEnabled = true
        ComLoggerUtils.d("BaseActivity", "Status bar spacing enabled for ${this::class.java.simpleName}")
    }
    
    /**
     * Setup automatic status bar spacing for the current activity
     * This sets the top margin of the root content view to the status bar height
     * Can be overridden by child classes for custom spacing behavior
     */
    open fun setupStatusBarSpacing() {
        val statusBarHeight = getStatusBarHeight()
        ComLoggerUtils.d("BaseActivity", "Setting up status bar spacing: $statusBarHeight for ${this::class.java.simpleName}")
        
        // Find the content view
        val contentView = findViewById<View>(android.R.id.content)
        contentView?.let { view ->
            // Only margin layout params can carry the spacing
            val layoutParams = view.layoutParams
            // If the content view's params are not MarginLayoutParams, no spacing is applied.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // Set top margin to status bar height
                layoutParams.topMargin = statusBarHeight
                // Reassigning the params makes the view lay out again with the new margin.
                view.layoutParams = layoutParams
            }
        }
    }
    
    /**
     * Setup toolbar with back button and title
     * @param toolbar The toolbar to setup
     * @param title Title text
     * @param showBackButton Whether to show back button
     * @param backIconRes Custom back button icon resource (optional)
     * @param backIconTint Custom back button icon tint color (optional)
     * @param onBackClick Custom back button click listener (optional)
     */
    fun setupToolbar(
        toolbar: Toolbar,
        title: String? = null,
        showBackButton: Boolean = true,
        backIconRes: Int? = null,
        backIconTint: Int? = null,
        onBackClick: (() -> Unit)? = null
    ) {
        // Must precede supportActionBar, which is null until a toolbar is set.
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(showBackButton)
            setDisplayShowHomeEnabled(showBackButton)
            // A null title clears any existing title.
            this.title = title
        }
        
        if (showBackButton) {
            // Setup custom back icon if provided
            backIconRes?.let {
                // Set before the tint below so the tint applies to the custom icon.
                toolbar.setNavigationIcon(it)
            }
            
            // Setup custom back icon tint if provided
            backIconTint?.let { colorRes ->
                toolbar.navigationIcon?.setTint(getColor(colorRes))
            }
            
            // Setup custom back click listener
            toolbar.setNavigationOnClickListener {
                // invoke returns Unit, never null, so the default back press runs only when no
                // callback was given; a callback fully replaces it.
                onBackClick?.invoke() ?: run {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
    
    /**
     * Setup toolbar with back button and title (using string resource id)
     * @param toolbar The toolbar to setup
     * @param titleRes Title string resource id
     * @param showBackButton Whether to show back button
     * @param backIconRes Custom back button icon resource (optional)
     * @param backIconTint Custom back button icon tint color (optional)
     * @param onBackClick Custom back button click listener (optional)
     */
    fun setupToolbar(
        toolbar: Toolbar,
        titleRes: Int,
        showBackButton: Boolean = true,
        backIconRes: Int? = null,
        backIconTint: Int? = null,
        onBackClick: (() -> Unit)? = null
    ) {
        // The string is resolved immediately, so a later locale change does not update this title.
        setupToolbar(
            toolbar = toolbar,
            title = getString(titleRes),
            showBackButton = showBackButton,
            backIconRes = backIconRes,
            backIconTint = backIconTint,
            onBackClick = onBackClick
        )
    }
}
