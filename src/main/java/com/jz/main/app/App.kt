/*
 * Sets up the application process: onCreate runs locale, appearance, config, network request
 * policy, user session, reminders, cloud game SDK, payment and Firebase setup in a fixed order,
 * then subscribes to analytics consent changes. Consent is set from the user's terms agreement
 * before any analytics SDK is started. onAnalyticsConsentChanged then switches Firebase
 * collection, Facebook and AppsFlyer on or off as the flag changes. The AppsFlyer wrapper is
 * created lazily, on the first consent callback that touches it.
 */
package com.jz.main.app

import android.app.Application
import android.content.Context
import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import app.browse.AppLanguage
import app.identity.AppConfig
import com.jz.common.model.user.UserInfo
import com.jz.common.network.BackendVersionRuntime
import com.jz.common.sp.UserManager
import com.jz.common.ui.AppearanceManager
import com.jz.common.ui.LanguageManager
import com.jz.common.utils.ActivityManager
import com.jz.common.utils.AnalyticsConsent
import com.jz.common.utils.ComBaseUtils
import com.jz.common.utils.ComLoggerUtils
import com.jz.common.utils.FirebaseAnalyticsUtils
import com.jz.main.config.AppConfigInitializer
import com.jz.main.dailygift.DailyGiftReminders
import com.eldarex.main.data.repository.UserInfoRefreshManager
import com.jz.main.game.AppSessionLogoutCoordinator
import com.jz.main.game.CloudGameCallbackManager
import com.jz.main.game.JZCloudGameSessionManager
import com.jz.platform.main.PlatformPayManager
import com.jz.platform.pay.common.googlepay.PlatformGoogleBillingManager
import com.lorranex.cloudgame.JZCloudGame
import com.lorranex.cloudgame.JZCloudGameConfig
import com.lorranex.cloudgame.JZCloudGameInitializer
import com.lorranex.cloudgame.common.network.RetrofitServiceManager
import com.lorranex.cloudgame.common.network.interceptor.HttpCommonInterceptor
import okhttp3.Interceptor

class App: Application() {
    /**
     * Guards activateApp and the check event so they run at most once per process, even though
     * initFacebook runs again on every consent grant.
     */
    private var facebookStarted = false
    private val appsflyer by lazy { createAppsflyer() }

    private fun createAppsflyer(): AppsflyerWrapper {
        return AppsflyerWrapper.newInstance()
    }

    /**
     * Runs inside the block passed to BackendVersionRuntime.intercept, handing the chain's request
     * to HttpCommonInterceptor's session check.
     */
    private fun checkSessionChain(chain: Interceptor.Chain) {
        HttpCommonInterceptor.checkSession(chain.request())
    }

    /**
     * Observer for UserManager.currentUser: every emission, null included, tells
     * UserInfoRefreshManager the session changed; the value itself is not read.
     */
    private fun onUserInfoChanged(userInfo: UserInfo?) {
        UserInfoRefreshManager.onSessionChanged()
    }

    /**
     * Firebase collection follows the flag both ways. On grant, Facebook and AppsFlyer start, and
     * their own flags keep repeated grants from re-activating them. On revoke, Facebook auto
     * logging and ad-ID collection are turned off and AppsFlyer is stopped; runCatching swallows
     * each failure so one SDK cannot block the next.
     */
    private fun onAnalyticsConsentChanged(granted: Boolean) {
        FirebaseAnalyticsUtils.setAnalyticsCollectionEnabled(granted)
        if (granted) {
            initFacebook()
            runCatching { appsflyer.initAppsflyer(this) }.onFailure {
                Log.e("App", "AppsFlyer initialization failed: ${it.message}")
            }
        } else {
            runCatching {
                FacebookSdk.setAutoLogAppEventsEnabled(false)
                FacebookSdk.setAdvertiserIDCollectionEnabled(false)
            }
            runCatching { appsflyer.stopCollection(this) }
        }
    }

    /**
     * attachBaseContext runs before onCreate, so the application's resources resolve through the
     * context returned by LanguageManager.englishContext.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LanguageManager.englishContext(base))
    }

    private fun initBilling() {
        try {
            // 初始化支付管理器
            PlatformGoogleBillingManager.getInstance().initBillingClient(this)
        } catch (e: Exception) {
            Log.e("App", "Billing Client 初始化失败: ${e.message}")
        }
    }

    /**
     * Does nothing without consent; exceptions are only logged so startup continues.
     */
    private fun initFacebook() {
        try {
            // 1. 若未同意，跳过
            if (!AnalyticsConsent.isGranted()) return

            // 2. 启动SDK
            FacebookSdk.setAutoInitEnabled(true)
            FacebookSdk.sdkInitialize(applicationContext)
            FacebookSdk.fullyInitialize()

            // 3. 广告ID采集
            FacebookSdk.setAdvertiserIDCollectionEnabled(true)
            // In release builds auto logging is on; in debug builds the block below turns it off
            // again and enables verbose SDK logging instead.
            FacebookSdk.setAutoLogAppEventsEnabled(!AppConfig.isDebug())
            if (AppConfig.isDebug()) {
                FacebookSdk.setIsDebugEnabled(true)
                FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
                FacebookSdk.addLoggingBehavior(LoggingBehavior.DEVELOPER_ERRORS)
                FacebookSdk.setAutoLogAppEventsEnabled(false)
            }

            // 4. 激活 App 统计
            // ⚠️ activateApp 在 SDK 完全初始化后调用
            if (!facebookStarted) {
                // Must follow fullyInitialize above; the sdk_init_check event is sent once
                // together with activation.
                AppEventsLogger.activateApp(this)
                // 发送一条自定义事件
                val logger = AppEventsLogger.newLogger(this)
                logger.logEvent("sdk_init_check")
                facebookStarted = true
            }

        } catch (e: Exception) {
            Log.e("App", "Facebook SDK 初始化失败: ${e.message}")
        }
    }

    /**
     * The getApps check avoids calling initializeApp a second time if a FirebaseApp already
     * exists; FirebaseAnalyticsUtils.init runs either way.
     */
    private fun initFirebase() {
        // 尚未初始化时初始化 FirebaseApp
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this)
        }
        FirebaseAnalyticsUtils.init(this)
    }

    /**
     * The config is built from AppConfig values, with the version code passed as a string.
     */
    fun initCloudGame(){
        // 1. 初始化带配置的云游戏 SDK
        val config = JZCloudGameConfig.builder()
            .setBaseUrl(AppConfig.getApiBaseUrl())
            .setSocketUrl(AppConfig.getSocketUrl())
            .setAppId(AppConfig.getAppId())
            .setChannelId(AppConfig.getChannel())
            .setVersionCode(AppConfig.getVersionCode().toString())
            .build();
        // initializeConfig must come before JZCloudGame.init, which in turn must precede the
        // callback manager and any login.
        JZCloudGameInitializer.initializeConfig(this, "your_secret_id",
            true, false, config);
        // ✅ 必须先初始化！！！
        JZCloudGame.init(this)
        CloudGameCallbackManager.initialize() // 回调管理初始化
        // ✅ 保证 JZCloudGame.init 已完成，再登录
        UserManager.getCurrentUserValue()?.let {
            // Login only happens here when a current user is already present.
            JZCloudGameSessionManager.ensureLoggedIn(it)
        }
    }

    fun initPlatformPay() {
        PlatformPayManager.instance.initPayManager(this)
    }

    /**
     * Order matters: AppLanguage.appContext is set before LanguageManager.initialize,
     * UserManager.init comes before the consent flag is read from it, and Firebase is initialized
     * before the consent listener, whose callback calls FirebaseAnalyticsUtils.
     */
    override fun onCreate() {
        super.onCreate()
        ComLoggerUtils.setLoggingEnabled(false)
        AppLanguage.appContext = this
        LanguageManager.initialize(this)
        AppearanceManager.initialize(this)
        ComBaseUtils.init(this)
        AppConfigInitializer.initialize()
        // The lambda's parameter is the interceptor chain; each cloud-game API request goes
        // through BackendVersionRuntime.intercept with read-only replay disallowed, and the block
        // runs the session check for it.
        RetrofitServiceManager.setApiRequestPolicy { type ->
            BackendVersionRuntime.intercept(this, type, allowReadOnlyReplay = false) {
                checkSessionChain(type)
            }
        }
        ActivityManager.initialize(this)
        // Must run before the consent flag, the currentUser observer and initCloudGame, all of
        // which read user state.
        UserManager.init()
        DailyGiftReminders.install(this)

        // 同意状态：在把任何第三方SDK初始化前先设置好
        AnalyticsConsent.setGranted(UserManager.hasAgreedToTerms())

        // LiveData delivers the current value, if one is set, as soon as the observer is
        // registered; it stays attached for the life of the process.
        UserManager.currentUser.observeForever(::onUserInfoChanged)

        initCloudGame()
        // Installed after the cloud game SDK and its session manager are set up.
        AppSessionLogoutCoordinator.install(this)

        initPlatformPay()

        // ✅ 立刻初始化 Firebase
        initFirebase()

        // 监听同意状态的变化
        AnalyticsConsent.installListener(::onAnalyticsConsentChanged)

    }


}
