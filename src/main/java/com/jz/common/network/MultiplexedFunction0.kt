/*
 * Produces one value per call from a fixed kind code set at construction: the kind selects whether
 * invoke builds a new object (JSON mapper, HTTP client, logging interceptor, dialog queue,
 * analytics wrapper, direction lookup map), reads current session data or time, or returns Unit.
 * The object-building kinds build a new instance on every call, so callers that want one shared
 * instance must keep the result themselves.
 */
package com.jz.common.network

import app.account.UserSession
import com.google.gson.Gson
import app.analytics.AppsflyerWrapper
import com.jz.common.ui.dialog.DialogQueueManager
import com.lorranex.cloudgame.heartbeat.ForegroundSocketManager
import app.identity.AppConfig
import java.util.concurrent.TimeUnit
import kotlin.text.CharDirectionality
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class MultiplexedFunction0(val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return Gson()
            // Timeouts are 3 s connect, 4 s read and 5 s write; a failed connection is not retried
            // and redirects are not followed, so a 3xx response reaches the caller unchanged.
            1 -> return OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(4, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .followRedirects(false)
                .followSslRedirects(false)
                .build()
            2 -> return HttpLoggingInterceptor().apply {
                // Throws before the level is set when AppConfig has not been initialized, so this
                // kind may only be invoked after AppConfig.init has run.
                if (!AppConfig.initialized) {
                    throw IllegalStateException("AppConfig \u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5728 Application.onCreate() \u4e2d\u8c03\u7528 AppConfig.init()")
                }
                level = HttpLoggingInterceptor.Level.NONE
            }
            3 -> return UserSession.getAccessToken()
            4 -> return DialogQueueManager()
            5 -> return Unit
            6 -> return System.currentTimeMillis()
            7 -> return UserSession.stateLock.session
            8 -> return Unit
            9 -> return Unit
            10 -> return UserSession.stateLock.session
            11 -> return Unit
            12 -> return Unit
            // Keys the map by each entry's integer value, so looking up an int code returns its
            // CharDirectionality or null.
            13 -> return CharDirectionality.entries.associateBy { char -> char.value }
            14 -> return Unit
            15 -> return Unit
            16 -> return AppsflyerWrapper()
            else -> {
                // Any kind outside 0 to 16 lands here and only refreshes the socket manager.
                ForegroundSocketManager.refresh()
                return Unit
            }
        }
    }
}
