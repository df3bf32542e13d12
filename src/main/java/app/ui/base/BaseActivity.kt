package app.ui.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.browse.AppLanguage
import app.resources.ColorRes
import com.jz.common.ui.LanguageManager
import com.jz.common.utils.FirebaseAnalyticsUtils
import com.jz.common.utils.LogUtils
import event.RegisterEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Both flags are set only as the last step of onCreate and onDestroy.
     */
    var created = false
    var destroyed = false

    var statusBarSpacing: Boolean = true

    companion object {
        @JvmStatic
        fun setupToolbar(
            activity: BaseActivity,
            toolbar: Toolbar,
            titleResId: Int,
            navigationIconResId: Int? = null,
            navigationIconTintColor: Int? = null,
            onNavigationIconClicked: (() -> Unit)? = null
        ) {
            val title = activity.getString(titleResId)
            activity.initToolbar(
                toolbar,
                title,
                navigationIconResId,
                navigationIconTintColor,
                onNavigationIconClicked
            )
        }
    }

    /**
     * Android 13 及以上且应用跟随系统语言时，用系统语言覆盖配置
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // The override applies only on API 33+, once the app context exists, the mode is SYSTEM
        // and a system locale is found; every other path leaves the configuration untouched.
        val fontScaleConfig: Configuration? = if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU) {
                // 设备使用系统默认语言
            val basicAppContext = AppLanguage.appContext
            if (basicAppContext == null) {
                null
            } else if (AppLanguage.getAppLanguage() == LanguageManager.Mode.SYSTEM) {
                val systemLocale = AppLanguage.getSystemLocale()
                // 创建配置
                systemLocale?.let {
                    val config = Configuration()
                    // A fontScale of 0 leaves the base font scale in place when the override is
                    // merged, so only the locale changes.
                    config.fontScale = 0f
                    config.setLocale(it)
                    config
                }
            } else {
                null
            }
        } else {
            null
        }
        
        fontScaleConfig?.let {
            // applyOverrideConfiguration must run before the resources are first used, which is
            // why it sits in attachBaseContext.
            applyOverrideConfiguration(fontScaleConfig)
        }
    

    }

    /**
     * This must be called from onBeforeContent, because the padding check in onCreate runs right
     * after setupContent.
     */
    fun disableStatusBarSpacing() {
        statusBarSpacing = false
        LogUtils.logDebug("BaseActivity", "Status bar spacing disabled for ${this::class.java.simpleName}")
    }

    /** The pre-content hook under its other name; runs just before [onBeforeContent]. */
    open fun initializeActivity() {}

    open fun onBeforeContent() {}
    open fun setupContent() {}

    open fun applyStatusBarPadding() {
        // The padding present at this point becomes the base that insets are added to. Nothing
        // happens if the content view is missing.
        findViewById<View>(android.R.id.content)?.let { contentView ->
            ViewCompat.setOnApplyWindowInsetsListener(
                contentView,
                PaddingInsetsListener(
                    contentView.paddingLeft,
                    contentView.paddingTop,
                    contentView.paddingRight,
                    contentView.paddingBottom
                )
            )
            ViewCompat.requestApplyInsets(contentView)
        }
    }

    fun initToolbar(
        toolbar: Toolbar,
        title: String?,
        navigationIconResId: Int?,
        navigationIconTintColor: Int?,
        onNavigationIconClicked: (() -> Unit)?
    ) {
        setSupportActionBar(toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.show()
            actionBar.title = title
        }
        navigationIconResId?.let {
            toolbar.setNavigationIcon(it)
        }
        navigationIconTintColor?.let { tintColor ->
            toolbar.navigationIcon?.setTint(getColor(tintColor))
        }
        // A null callback makes the navigation click fall back to the back dispatcher.
        toolbar.setNavigationOnClickListener {
            if (onNavigationIconClicked != null) {
                onNavigationIconClicked.invoke()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    fun updateSystemBarStyle() {
        val window = window
        val decorView = window.decorView
        val statusBarListener = WindowCompat.getInsetsController(window, decorView)
        // Light bar styling is used unless night mode is YES, and the same flag drives both calls.
        val isLight = (resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES

        statusBarListener.isAppearanceLightStatusBars = isLight
        statusBarListener.isAppearanceLightNavigationBars = isLight
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val darkModeDetector = DarkModeDetector(this)
        // 设置导航栏样式
        val navigationDarkModeDetector = DarkModeDetector(this)

        val decorView = window.decorView
        // Both flags come from the same configuration, so they are always equal.
        val statusBarDark = darkModeDetector.invoke(decorView.resources)
        val navigationBarDark = navigationDarkModeDetector.invoke(decorView.resources)

        // 配置系统栏: edge to edge, a transparent status bar and the navigation bar colour, icons
        // light or dark with the theme, and the content laid out into the display cutout.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = getColor(ColorRes.color_navigation_bar)
        WindowInsetsControllerCompat(window, decorView).run {
            isAppearanceLightStatusBars = !statusBarDark
            isAppearanceLightNavigationBars = !navigationBarDark
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            } else {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }

        EventBus.getDefault()
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            val message = "----:${javaClass.name}"
            if (LogUtils.loggingEnabled) {
                Log.d("tag_event_register", message)
            }
            EventBus.getDefault().register(this)
        }
        // The order is fixed: the pre-content hook, then the content, then the padding check,
        // which reads statusBarSpacing as the first two left it.
        initializeActivity()
        onBeforeContent()
        setupContent()
        if (statusBarSpacing) {
            applyStatusBarPadding()
        }
        // This runs after the content is set so the bar styling is applied to the final window
        // state.
        updateSystemBarStyle()
        created = true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault()
        // Unregistration mirrors the guarded register in onCreate, so an activity that was never
        // registered is skipped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        LogUtils.logDebug("BaseActivity", "onDestroy: ${this::class.java.simpleName}")
        destroyed = true
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RegisterEvent) {
        throw NullPointerException()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.logDebug("BaseActivity", "onPause: ${this::class.java.simpleName}")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.logDebug("BaseActivity", "onResume: ${this::class.java.simpleName}")

        // 确保状态栏样式是正确的
        updateSystemBarStyle()

        // 记录页面访问
        val screenName = javaClass.simpleName
        val screenClass = javaClass.name
        // Any failure while recording the screen is logged and swallowed, so onResume always
        // completes.
        try {
            // simpleName is empty for anonymous classes. The return ends onResume early, but only
            // after the bar style has been reapplied.
            if (screenName.isBlank()) {
                LogUtils.logWarn("FirebaseAnalyticsUtils", "\u5c4f\u5e55\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a")
                return
            }
            // The screen view is sent only when analytics is enabled and initialised.
            FirebaseAnalyticsUtils.logScreenView(screenName, screenClass)
        } catch (e: Exception) {
            LogUtils.logError("FirebaseAnalyticsUtils", "\u8bb0\u5f55\u5c4f\u5e55\u89c6\u56fe\u5931\u8d25: " + e.message)
        }
    }

    override fun onStart() {
        super.onStart()
        LogUtils.logDebug("BaseActivity", "onStart: ${this::class.java.simpleName}")
    }

    /**
     * This is final, like attachBaseContext, so subclasses cannot change this step.
     */
    final override fun onStop() {
        super.onStop()
        LogUtils.logDebug("BaseActivity", "onStop: ${this::class.java.simpleName}")
    }

}
