/*
 * Helpers shared by the analytics layer, all in the companion object. getActivityRootView and
 * parseSignInResult turn an Activity or a sign-in Intent into a view or a TaskResult, falling back
 * to null or a failed result instead of throwing outward. setUserId reads the shared volatile
 * firebaseAnalytics and initialized fields, which something must set before it has any effect.
 * validateEventName checks names against a length limit and a pattern, and records accepted names
 * in AppEvent.f so repeat calls skip the pattern check.
 */
package com.facebook.appevents.internal

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.View
import androidx.fragment.app.F
import androidx.fragment.app.g0_2
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import auth.SignInResult
import com.facebook.FacebookException
import com.facebook.appevents.AppEvent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.T1
import com.google.android.gms.internal.measurement.V_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.jz.common.utils.LogUtils
import crashshield.CrashShield
import signin.SignInCommon
import tasks.TaskResult
import java.util.Locale

/**
 * The abstract members have no shown implementation, so each subclass decides what they do.
 */
abstract class AnalyticsUtils {

    abstract fun applyInputFilters(array: Array<out InputFilter>?): Array<out InputFilter>?

    abstract fun isEnabled(): Boolean
    abstract fun setCollectionEnabled(flag: Boolean)

    abstract fun setScreenName(title: String?)
    abstract fun setTrackingEnabled(flag: Boolean)
    abstract fun showFragment(title: g0_2?, delay: F?, avatarX: View?)
    abstract fun applyTransformation(transformationInfo: TransformationMethod?): TransformationMethod?

    companion object {

        // setUserId uses this only while initialized is also true; no code here assigns either
        // field.
        @Volatile
        @JvmField
        var firebaseAnalytics: FirebaseAnalytics? = null

        // Volatile, so a value written on one thread is seen by setUserId on another.
        @Volatile
        @JvmField
        var initialized: Boolean = false

        /** 获取Activity根View */
        @JvmStatic
        fun getActivityRootView(activity: Activity?): View? {
            // While CrashShield flags this class, the method returns null without touching the
            // activity.
            if (CrashShield.isObjectCrashing(AnalyticsUtils::class.java)) return null
            return try {
                // A null activity or null window gives null rather than an exception.
                val window = activity?.window ?: return null
                window.decorView?.rootView
            } catch (e: Exception) {
                null
            } catch (th: Throwable) {
                // Plain exceptions are dropped silently; only other throwables are reported to
                // CrashShield. Both paths return null.
                CrashShield.handleThrowable(th, AnalyticsUtils::class.java)
                null
            }
        }

        /**
         * 从Intent中解析Google登录结果（用于Google Sign-In结果处理）
         */
        @JvmStatic
        fun parseSignInResult(intent: Intent): TaskResult {
            val common = SignInCommon.shared
            // If the Intent has no status extra, Status.g is used instead.
            val googleSignInStatus: Status = intent.getParcelableExtra("googleSignInStatus") ?: Status.g
            val googleSignInAccount: GoogleSignInAccount? = intent.getParcelableExtra("googleSignInAccount")
            // A present account takes priority over any status stored in the Intent, which is then
            // ignored.
            val googleSignInResult = if (googleSignInAccount != null) {
                SignInResult(googleSignInAccount, Status.e)
            } else {
                SignInResult(null, googleSignInStatus)
            }
            val status = googleSignInResult.status
            // 状态码不大于0视为成功
            if (status.a <= 0) {
                val account = googleSignInResult.account
                if (account != null) {
                    return T1.d(account)
                }
            }
            // A non-null c on the status selects ResolvableApiException; otherwise a plain
            // ApiException is built.
            val exception = if (status.c != null) ResolvableApiException(status) else ApiException(status)
            // Failure is reported inside the returned TaskResult, not thrown to the caller.
            val result = TaskResult()
            result.setException(exception)
            return result
        }

        /** 判断是否运行在模拟器上 */
        @JvmStatic
        fun isEmulator(): Boolean {
            // Any single match is enough. Because && binds tighter than ||, brand and device must
            // both start with "generic" for that clause to count.
            return (Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                    || "google_sdk" == Build.PRODUCT
            )
        }

        @JvmStatic
        fun setDrawableTint(color: Int, drawable: Drawable) {
            // The tint is set on the drawable object that was passed in.
            drawable.setTint(color)
        }

        /**
         * 设置Firebase用户ID
         */
        @JvmStatic
        fun setUserId(userId: String?) {
            try {
                val enabled = LogUtils.enabled
                var analytics: FirebaseAnalytics? = null
                // The instance is picked up only when LogUtils.enabled is true. With logging off,
                // the user ID is never applied, even after initialization.
                if (enabled) {
                    if (initialized && firebaseAnalytics != null) {
                        analytics = firebaseAnalytics
                    } else {
                        LogUtils.warn(
                            "FirebaseAnalyticsUtils",
                            "FirebaseAnalyticsUtils \u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5148\u8c03\u7528 init() \u65b9\u6cd5"
                        )
                    }
                }
                if (analytics != null) {
                    val measurement = analytics.a
                    measurement.a(V_2(measurement, userId))
                }
                // This debug line is written whether or not the ID was actually applied.
                LogUtils.debug("FirebaseAnalyticsUtils", "\u8bbe\u7f6e\u7528\u6237ID: " + userId)
            } catch (e: Exception) {
                // Any exception is caught and logged here, so callers never see it.
                a_2.z("\u8bbe\u7f6e\u7528\u6237ID\u5931\u8d25: ", e.message, "FirebaseAnalyticsUtils")
            }
        }

        /**
         * 验证事件名称
         */
        @JvmStatic
        fun validateEventName(identifier: String) {
            // Lengths 1 to 40 pass. An empty name or one of 41 characters throws.
            if (identifier.isEmpty() || identifier.length > 40) {
                throw FacebookException(
                    String.format(
                        Locale.ROOT,
                        "Identifier '%s' must be less than %d characters",
                        identifier, 40
                    )
                )
            }

            // 检查是否已经添加过
            val isExisting = synchronized(AppEvent.f) {
                AppEvent.f.contains(identifier)
            }

            // Cached names skip the pattern check. The check and the later add take the lock
            // separately, so two threads can both validate the same new name.
            if (!isExisting) {
                val stringObject = identifier
                // The first character must be a letter, digit or underscore; spaces and hyphens
                // may appear only after it. "my event-1" passes, while " x", "-x" and "a.b" fail.
                val containsMatchResult = "^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$".toRegex().containsMatchIn(stringObject)
                if (!containsMatchResult) {
                    throw FacebookException(
                        String.format(
                            "Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.",
                            identifier
                        )
                    )
                }
                // A name is recorded only after it passes, so rejected names are checked again on
                // every call.
                synchronized(AppEvent.f) {
                    AppEvent.f.add(identifier)
                }
            }
        }

        /**
         * 检查字节是否是UTF-8的第一个字节的工具方法
         */
        @JvmStatic
        fun isUtf8LeadByte(b: Byte): Boolean {
            // Bytes 0 to 127 and -64 to -1 return true; -128 to -65 return false.
            return b > -65
        }
    }
}
