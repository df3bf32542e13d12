package app.ui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.L_2
import androidx.activity.s_2
import androidx.activity.t_2
import androidx.activity.u_2
import androidx.activity.v_2
import androidx.activity.w_2
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.A0_2
import androidx.core.view.B0_2
import androidx.core.view.K_2
import androidx.core.view.M_2
import androidx.core.view.Z_2
import androidx.core.view.y0_2
import androidx.core.view.z0_2
import app.browse.AppLanguage
import app.resources.ColorRes
import com.google.android.gms.internal.measurement.a0_2
import com.google.common.util.concurrent.e_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.jz.common.ui.LanguageManager
import com.jz.common.utils.LogUtils
import event.EventBusHolder
import event.RegisterEvent
import insets.WindowInsetsHelper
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
        LogUtils.d("BaseActivity", "Status bar spacing disabled for ${this::class.java.simpleName}")
    }

    open fun onBeforeContent() {}
    open fun setupContent() {}

    open fun applyStatusBarPadding() {
        // The padding present at this point becomes the base that insets are added to. Nothing
        // happens if the content view is missing.
        findViewById<View>(android.R.id.content)?.let { contentView ->
            M_2.l(
                contentView,
                PaddingInsetsListener(
                    contentView.paddingLeft,
                    contentView.paddingTop,
                    contentView.paddingRight,
                    contentView.paddingBottom
                )
            )
            K_2.c(contentView)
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
            actionBar.n(true)
            actionBar.o()
            actionBar.q(title)
        }
        navigationIconResId?.let {
            toolbar.setNavigationIcon(it)
        }
        navigationIconTintColor?.let { tintColor ->
            toolbar.navigationIcon?.setTint(getColor(tintColor))
        }
        // A null callback makes the navigation click fall back to the back dispatcher; see type 0
        // in ClickDispatcher.
        toolbar.setNavigationOnClickListener(
            ClickDispatcher(
                onNavigationIconClicked,
                0,
                this
            )
        )
    }

    fun updateSystemBarStyle() {
        val window = window
        val decorView = window.decorView
        val windowInsetsHelper = WindowInsetsHelper(decorView)

        // 创建一个适配当前Android版本的WindowInsetsControllerCompat
        val statusBarListener: Z_2 = when {
            // The checks go from the newest SDK down, so the first match picks the controller.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> B0_2(
                window,
                windowInsetsHelper
            )

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> A0_2(window, windowInsetsHelper)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> z0_2(window, windowInsetsHelper)
            else -> y0_2(window, windowInsetsHelper)
        }
        // Light bar styling is used unless night mode is YES, and the same flag drives both calls.
        val isLight = (resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES

        statusBarListener.i(isLight)
        statusBarListener.h(isLight)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val darkModeDetector = DarkModeDetector(this)
        val statusBarStyle = L_2(
            0,
            0,
            darkModeDetector
        )

        // 设置导航栏样式
        val navigationDarkModeDetector = DarkModeDetector(this)
        val navigationBarStyle = L_2(
            getColor(ColorRes.color_navigation_bar),
            getColor(ColorRes.color_navigation_bar),
            navigationDarkModeDetector
        )

        val decorView = window.decorView
        // Both flags come from the same configuration, so they are always equal.
        val statusBarDark = darkModeDetector.invoke(decorView.resources)
        val navigationBarDark = navigationDarkModeDetector.invoke(decorView.resources)

        // The branches go from the newest SDK down; only the first matching implementation is
        // used.
        val edgeToEdgeImpl: e_2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            w_2()  // Android 11+
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            v_2()  // Android 10+
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            u_2()  // Android 9+
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            t_2()  // Android 8+
        } else {
            s_2()  // Android 7 及以下
        }

        // 配置系统栏
        edgeToEdgeImpl.h(
            statusBarStyle,
            navigationBarStyle,
            window,
            decorView,
            statusBarDark,
            navigationBarDark
        )
        
        edgeToEdgeImpl.a(window)

        EventBusHolder.getInstance()
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            val message = "----:${javaClass.name}"
            if (LogUtils.debugEnabled) {
                Log.d("tag_event_register", message)
            }
            EventBus.getDefault().register(this)
        }
        // The order is fixed: the pre-content hook, then the content, then the padding check,
        // which reads statusBarSpacing as the first two left it.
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
        EventBusHolder.getInstance()
        // Unregistration mirrors the guarded register in onCreate, so an activity that was never
        // registered is skipped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        LogUtils.d("BaseActivity", "onDestroy: ${this::class.java.simpleName}")
        destroyed = true
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RegisterEvent) {
        throw NullPointerException()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d("BaseActivity", "onPause: ${this::class.java.simpleName}")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("BaseActivity", "onResume: ${this::class.java.simpleName}")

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
                LogUtils.w("FirebaseAnalyticsUtils", "\u5c4f\u5e55\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a")
                return
            }
            val params = Bundle()
            params.putString("screen_name", screenName)
            params.putString("screen_class", screenClass)
            var analytics: FirebaseAnalytics? = null
            // The screen view is sent only when analytics is enabled and the holder is
            // initialised; otherwise only the log line is written.
            if (LogUtils.analyticsEnabled) {
                if (com.facebook.appevents.internal.e_2.b && com.facebook.appevents.internal.e_2.a != null) {
                    analytics = com.facebook.appevents.internal.e_2.a
                } else {
                    LogUtils.w(
                        "FirebaseAnalyticsUtils",
                        "FirebaseAnalyticsUtils \u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5148\u8c03\u7528 init() \u65b9\u6cd5"
                    )
                }
            }
            if (analytics != null) {
                val measurementClient = analytics.a
                measurementClient.a(a0_2(measurementClient, null, "screen_view", params, false))
            }
            LogUtils.d(
                "FirebaseAnalyticsUtils",
                "\u8bb0\u5f55\u5c4f\u5e55\u89c6\u56fe: screenName=" + screenName + ", screenClass=" + screenClass
            )
        } catch (e: Exception) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
                "\u8bb0\u5f55\u5c4f\u5e55\u89c6\u56fe\u5931\u8d25: ",
                e.message,
                "FirebaseAnalyticsUtils"
            )
        }
    }

    override fun onStart() {
        super.onStart()
        LogUtils.d("BaseActivity", "onStart: ${this::class.java.simpleName}")
    }

    /**
     * This is final, like attachBaseContext, so subclasses cannot change this step.
     */
    final override fun onStop() {
        super.onStop()
        LogUtils.d("BaseActivity", "onStop: ${this::class.java.simpleName}")
    }

}
