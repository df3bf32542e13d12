/*
 * Dispatches on kind as a one-argument function: captured holds the object a branch acts on and p1
 * its input. Kind 0 trims set-valued preferences to today's day key and stores how many sets kept
 * it; kind 2 returns a CommunityUiState reset to an empty thread for the captured reply; kind 8
 * forwards p1 as an Int to captured; every other kind applies an analytics consent change across
 * Firebase, Facebook and AppsFlyer and returns Unit.
 */
package app.init

import android.util.Log
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.analytics.AppsflyerWrapper
import app.auth.callback.FacebookSdkBridge
import app.identity.AppConfig
import app.identity.EventLogger
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.internal.e_2
import com.google.android.gms.internal.measurement.T_2
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.measurement.internal.y_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.jz.common.utils.LogUtils
import com.jz.main.app.App
import com.app.main.data.model.PlayerReply
import com.jz.main.viewmodel.CommunityUiState
import crash.CrashShield

/**
 * The lambdas the shrinker merged into AppInitLambda that nothing constructs, kept apart: kind 0
 * (desktop-artwork preference prune), 2 (thread-opening state reducer; the view model's
 * PlayerReplyStateFunction does this job), 8 (a Kotlin regex-group lambda) and 9 (the analytics
 * consent toggle; App.onAnalyticsConsentChanged does this job). They need classes and members that
 * exist nowhere (DesktopArtworkCache.dayKey/countKey, CommunityUiState.thread* fields, the
 * standard library's internal MatchResult, Facebook and Firebase internals), so this file stays out
 * of the build (see build/out-of-build/shared.txt).
 */
class MergedInitLambdas(
    val captured: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val prefs = p1 as MutablePreferences
                val cache = captured as DesktopArtworkCache
                var kept = 0L
                // Only Set values are touched; other preferences, including the Long count, pass
                // through. For example, with today's key "D" and three sets, two containing "D",
                // those two become {"D"}, the third is removed and the count becomes 2.
                for (entry in prefs.asMap().entries) {
                    if (entry.value is Set<*>) {
                        @Suppress("UNCHECKED_CAST")
                        val key = entry.key as Preferences.Key<Set<String>>
                        val value = entry.value as Set<*>
                        val s0 = cache.dayKey(System.currentTimeMillis())
                        if (value.contains(s0)) {
                            // 只保留当天的记录
                            prefs.set(key, setOf(s0))
                            kept++
                        } else {
                            prefs.remove(key)
                        }
                    }
                }
                val countKey = DesktopArtworkCache.countKey
                // No set held today's key, so the count is removed rather than stored as 0.
                if (kept == 0L) prefs.remove(countKey) else prefs.set(countKey, kept)
                return null
            }

            2 -> {
                val state = p1 as CommunityUiState
                val reply = captured as PlayerReply
                // Takes the larger of the reported count and the loaded replies, or null when both
                // are 0. For example, replyNum 0 with three loaded replies gives 3.
                val calculatedReplyNum =
                    maxOf(reply.getReplyNum(), reply.getReplyReply()?.size ?: 0).takeIf { it > 0 }

                // The thread list, cursor and page start empty so the next page load begins from
                // the first page of this reply.
                return state.copy(
                    threadReplies = emptyList(),
                    threadLoading = false,
                    threadCursor = null,
                    threadPage = 0,
                    threadReplyNum = calculatedReplyNum,
                    threadId = reply.getReplyId(),
                    thread = reply.takeIf { it.getStatus() == 1 },
                )
            }

            8 -> {
                return (captured as kotlin.text.h).c(p1 as Int)
            }

            else -> {
                val app = captured as App
                val enabled = p1 as Boolean

                // 更新 Firebase Analytics 收集状态
                try {
                    val analytics: FirebaseAnalytics? = e_2.a
                    if (analytics != null) {
                        // Collection stays off while tracking is disabled, even when consent is
                        // given.
                        val collectionEnabled: Boolean = enabled && LogUtils.trackingEnabled
                        val client: f0_2 = analytics.a
                        client.a(T_2(client, collectionEnabled))
                    }
                    LogUtils.logDebug(
                        "FirebaseAnalyticsUtils",
                        "Analytics 收集已" + if (enabled) "启用" else "禁用"
                    )
                } catch (e: Exception) {
                    a_2.z(
                        "设置 Analytics 收集状态失败: ",
                        e.message,
                        "FirebaseAnalyticsUtils"
                    )
                }

                if (enabled) {
                    // 初始化 Facebook SDK
                    try {
                        // With tracking disabled, consent skips Facebook setup entirely but still
                        // reaches the AppsFlyer start below.
                        if (LogUtils.trackingEnabled) {
                            FacebookSdkBridge.prepare()
                            val applicationContext = app.applicationContext
                            // The lock on FacebookSdkBridge keeps two consent changes from running
                            // initialize at once.
                            synchronized(FacebookSdkBridge::class.java) {
                                FacebookSdkBridge.initialize(applicationContext)
                            }
                            FacebookSdkBridge.initialized = true
                            FacebookSdkBridge.setAutoLogEnabled(true)
                            // AppConfig 必须已初始化
                            if (!AppConfig.isInitialized) throw IllegalStateException(
                                "AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()"
                            )
                            FacebookSdkBridge.setAdIdCollectionEnabled(true)
                            if (!AppConfig.isInitialized) throw IllegalStateException(
                                "AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()"
                            )
                            // appInitialized makes this block run at most once per App instance,
                            // however often consent is granted.
                            if (!app.appInitialized) {
                                y_2.c(app, null)
                                val logger = EventLogger(app, null)
                                // The check event is logged only when CrashShield does not report
                                // the logger; a failure while logging goes to CrashShield.handle
                                // instead of escaping.
                                if (!CrashShield.isCrashing(logger)) {
                                    try {
                                        logger.logEvent(null, "sdk_init_check")
                                    } catch (e: Throwable) {
                                        CrashShield.handle(e, logger)
                                    }
                                }
                                app.appInitialized = true
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("App", "Facebook SDK 初始化失败: ${e.message}")
                    }

                    // 初始化 AppsFlyer
                    val r1 = runCatching {
                        app.lazyCache.value.initAndStartIfNeeded(app)
                    }
                    val t = r1.exceptionOrNull()
                    if (t != null) Log.e("App", "AppsFlyer initialization failed: ${t.message}")
                } else {
                    // 关闭广告标识符收集与自动记录
                    try {
                        // A failure here is swallowed so that the AppsFlyer stop below still runs.
                        FacebookSdkBridge.setAdIdCollectionEnabled(false)
                        FacebookSdkBridge.setAutoLogEnabled(false)
                    } catch (e: Throwable) {
                        // ignore
                    }

                    // 停止 AppsFlyer 事件发送
                    try {
                        val value: AppsflyerWrapper = app.lazyCache.value
                        // Locking the wrapper makes the initialized check and the enabled flag
                        // change one step against a concurrent start. The SDK is stopped only if
                        // it was started, and enabled is cleared either way.
                        synchronized(value) {
                            if (value.initialized) {
                                AppsFlyerLib.getInstance().stop(true, app.applicationContext)
                            }
                            value.enabled = false
                        }
                    } catch (e: Throwable) {
                        // ignore
                    }
                }
                return Unit
            }
        }
    }
}
