/*
 * Builds and caches the app's HTTP stack: one shared OkHttpClient, and one Retrofit per base URL.
 * createRetrofit reads the current base URL and either reuses a cached Retrofit or builds one
 * whose calls go through SessionBoundCallFactory into the client from createOkHttpClient. That
 * client is cached together with the debug flag it was built with, and is rebuilt when
 * AppConfig.isDebug no longer matches. Requests pass the interceptors in the order they are added:
 * locale headers, common headers, response handling, the backend-version and session check, then
 * logging in debug builds.
 */
package com.jz.common.network

import android.content.Context
import androidx.core.app.LocaleManagerCompat
import app.identity.AppConfig
import com.jz.common.network.interceptor.HttpCommonInterceptor
import com.jz.common.sp.AccountSession
import com.jz.common.sp.UserManager
import com.jz.common.ui.LanguageManager
import com.jz.common.utils.ComDeviceUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClientManager {
    /**
     * Created on first access, so the logging level is fixed by AppConfig.isDebug at that moment.
     */
    private val loggingLazy = lazy { buildLoggingInterceptor() }
    private val retrofitCache = ConcurrentHashMap<String, Retrofit>()

    @Volatile
    private var cachedOkHttpClientDebugFlag: Boolean? = null

    @Volatile
    private var cachedOkHttpClient: OkHttpClient? = null

    private val baseUrl: String
        get() = AppConfig.apiBaseUrl

    private val logging: HttpLoggingInterceptor
        get() = loggingLazy.value

    private fun createCommonInterceptor(context: Context): HttpCommonInterceptor {
        // The Authorization value here is read once, when the client is built; the dynamic token
        // provider reads the token again each time the interceptor invokes it. A missing token
        // becomes an empty string.
        return HttpCommonInterceptor.Builder()
            .addHeaderParams("Authorization", UserManager.getAccessTokenValue() ?: "")
            .addHeaderParams("App-Id", AppConfig.appId)
            .addHeaderParams("App-Channel", AppConfig.channel)
            .addHeaderParams("Device-Id", ComDeviceUtils.getDeviceId(context))
            .addHeaderParams("Device-TYPE", "android")
            .addHeaderParams("Version-Code", AppConfig.versionCode.toString())
            .addHeaderParams("Content-Type", "application/json;charset=utf-8")
            .addHeaderParams("Device-Info", ComDeviceUtils.getDeviceInfoJson(context))
            .setDynamicTokenProvider { UserManager.getAccessTokenValue() }
            .build()
    }


    private fun buildLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            level =
                if (AppConfig.isDebug) {
                    HttpLoggingInterceptor.Level.BODY
                } else {
                    HttpLoggingInterceptor.Level.NONE
                }
        }
    }

    fun createOkHttpClient(context: Context): OkHttpClient {
        val appContext = context.applicationContext
        val wantDebug = AppConfig.isDebug
        // Double-checked read: the volatile fast path avoids the lock, and the locked recheck
        // stops two threads from both building a client.
        val fast = cachedOkHttpClient
        // A cached client is reused only if it was built under the same debug flag. For example, a
        // client built with isDebug=true is replaced once isDebug reads false.
        if (fast != null && cachedOkHttpClientDebugFlag == wantDebug) return fast
        synchronized(this) {
            val again = cachedOkHttpClient
            if (again != null && cachedOkHttpClientDebugFlag == wantDebug) return again
            return OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .callTimeout(25, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                        .header(
                            "Language",
                            chain.request().header("Language") ?: LanguageManager.apiLanguage(),
                        )
                        .header(
                            "Country",
                            LocaleManagerCompat.getSystemLocales(appContext).get(0)?.country ?: "",
                        )
                        .build()
                    chain.proceed(request)
                }
                .addInterceptor(createCommonInterceptor(appContext))
                .addInterceptor(ResponseInterceptor(appContext))
                .addInterceptor { chain ->
                    val requestSession = chain.request().tag(AccountSession::class.java) ?: AccountSession.ANONYMOUS
                    BackendVersionRuntime.intercept(
                        appContext,
                        chain,
                        beforeDispatch = { HttpCommonInterceptor.checkSession(requestSession) },
                    )
                }
                .apply {
                    // Added last, so the log shows headers set by the earlier interceptors.
                    if (wantDebug) {
                        addInterceptor(logging)
                    }
                }
                .build()
                .also { built ->
                    cachedOkHttpClient = built
                    cachedOkHttpClientDebugFlag = wantDebug
                }
        }
    }

    /** Returns the Retrofit instance for the current base URL, creating and caching it on first use. */
    fun createRetrofit(context: Context): Retrofit {
        // Read on every call, so a change to AppConfig.apiBaseUrl gets its own cached Retrofit.
        // All of them share one OkHttpClient while the debug flag is unchanged.
        val actualBaseUrl = baseUrl

        retrofitCache[actualBaseUrl]?.let { return it }
        synchronized(retrofitCache) {
            retrofitCache[actualBaseUrl]?.let { return it }
            // Wrapping the client in SessionBoundCallFactory tags each request with its session
            // before any interceptor runs.
            val retrofit = Retrofit.Builder()
                .baseUrl(actualBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callFactory(SessionBoundCallFactory(createOkHttpClient(context.applicationContext)))
                .build()
            retrofitCache[actualBaseUrl] = retrofit
            return retrofit
        }
    }

}
