/*
 * Builds and caches one OkHttpClient and one Retrofit per base URL. createRequestOptions collects
 * header values (session token, app config, device id and a JSON device description) into an
 * AuthHeaderInterceptor, and getOkHttpClient adds that interceptor to the client. getRetrofit
 * wraps the client. Both getters throw until AppConfig is initialized, and both use double-checked
 * locking, so a lock-free fast path runs ahead of a synchronized build.
 */
package com.jz.common.network

import app.account.UserSession
import android.content.Context
import android.os.Build
import com.jz.common.utils.ComDeviceUtils
import android.telephony.TelephonyManager
import app.identity.AppConfig
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.network.AuthHeaderInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.sqrt

// 统一管理网络客户端
object NetworkFactory {

    @Volatile
    private var client: OkHttpClient? = null
    /**
     * Null until the first build. The fast path returns the cached client only when this is
     * exactly false, so null or true sends callers into the locked rebuild.
     */
    @Volatile  // volatile保证可见性
    private var clientStale: Boolean? = null

    // Retrofit缓存
    private val retrofitCache: MutableMap<String, Retrofit> = ConcurrentHashMap()

    /**
     * Reads every header value once, when called; a null access token becomes an empty
     * Authorization value.
     */
    fun createRequestOptions(context: Context): AuthHeaderInterceptor {
        val headers = mutableMapOf(
            "Authorization" to (UserSession.getAccessToken() ?: ""),
            "App-Id" to AppConfig.appId,
            "App-Channel" to AppConfig.channel,
            "Device-Id" to ComDeviceUtils.getDeviceId(context),
            "Device-TYPE" to "android",
            "Version-Code" to AppConfig.versionCode.toString(),
            "Content-Type" to "application/json;charset=utf-8"
        ).apply {
            val fingerprint = Build.FINGERPRINT
            val model = Build.MODEL
            val isEmulator = fingerprint.startsWith("generic") ||
                    fingerprint.startsWith("unknown") ||
                    model.contains("google_sdk") ||
                    model.contains("Emulator") ||
                    model.contains("Android SDK built for x86") ||
                    Build.MANUFACTURER.contains("Genymotion") ||
                    (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                    "google_sdk" == Build.PRODUCT

            // 屏幕对角线尺寸（英寸）
            val displayMetrics = context.resources.displayMetrics
            val widthInches = displayMetrics.widthPixels / displayMetrics.xdpi
            val heightInches = displayMetrics.heightPixels / displayMetrics.ydpi
            // Diagonal in inches from physical width and height. For example, 1080x2340 px at 400
            // dpi on both axes gives 2.7 and 5.85 in, and sqrt(7.29 + 34.2225) ≈ 6.44.
            val screenSize = sqrt((heightInches * heightInches + widthInches * widthInches).toDouble())

            val deviceInfo = mapOf<String, Any>(
                "deviceId" to ComDeviceUtils.getDeviceId(context),
                "deviceModel" to Build.MODEL,
                "deviceBrand" to Build.BRAND,
                "deviceManufacturer" to Build.MANUFACTURER,
                "androidVersion" to Build.VERSION.RELEASE,
                "apiLevel" to Build.VERSION.SDK_INT,
                "isEmulator" to isEmulator,
                "screenWidth" to context.resources.displayMetrics.widthPixels,
                "screenHeight" to context.resources.displayMetrics.heightPixels,
                "screenDensity" to context.resources.displayMetrics.density,
                "screenSize" to screenSize,
                "hasTelephony" to ((context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).phoneType != TelephonyManager.PHONE_TYPE_NONE)
            )

            // 手动拼接JSON：字符串加引号，数字和布尔值原样输出
            val json = StringBuilder("{")
            var first = true
            // mapOf keeps insertion order, so keys come out as listed above; the first flag puts a
            // comma before every entry but the first.
            for ((key, value) in deviceInfo) {
                if (!first) {
                    json.append(",")
                }
                json.append("\"" + key + "\":")
                // Strings and unmatched types are quoted, while numbers and booleans are written
                // bare, e.g. "apiLevel":34,"isEmulator":false,"screenDensity":2.75.
                when (value) {
                    is String -> json.append("\"" + value + "\"")
                    is Boolean -> json.append(value)
                    is Int -> json.append(value)
                    is Float -> json.append(value)
                    is Double -> json.append(value)
                    else -> json.append("\"" + value + "\"")
                }
                first = false
            }
            put("Device-Info", json.append("}").toString())
        }
        // The lambda turns a token into a JSON string such as {"accessToken":"abc"}; what the
        // interceptor does with it is decided inside AuthHeaderInterceptor.
        val requestOptions = AuthHeaderInterceptor(headers.toMap()) { accessToken ->
            buildJsonObject {
                put("accessToken", accessToken)
            }.toString()
        }
        return requestOptions
    }


    fun getOkHttpClient(context: Context): OkHttpClient {
        // Only the application context reaches the interceptors, so the long-lived client does not
        // keep a caller's Activity alive.
        val appContext = context.applicationContext
        // 如果AppConfig未初始化，抛出异常
        if(!AppConfig.isInitialized()) {
            throw IllegalStateException("AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()")
        }

        // 缓存存在且未标记为过期
        val cached = client
        if(cached != null && clientStale == false) {
            return cached
        }

        return synchronized(this) {
            // 双重检查
            val current = client
            // Re-read under the lock, so threads that queued while another thread built the client
            // reuse it instead of building again.
            if(current == null || clientStale != false) {
                OkHttpClient.Builder().apply {
                    connectTimeout(10, TimeUnit.SECONDS)
                    readTimeout(15, TimeUnit.SECONDS)
                    writeTimeout(15, TimeUnit.SECONDS)
                    callTimeout(25, TimeUnit.SECONDS)
                    // Failed connections are not retried, and callTimeout caps each whole call at
                    // 25 s.
                    retryOnConnectionFailure(false)
                    // Application interceptors see requests in the order they were added and
                    // responses in reverse; the header interceptor sits second of four.
                    addInterceptor(ResponseInterceptor(appContext,0))
                    addInterceptor(createRequestOptions(appContext))
                    addInterceptor(ResponseInterceptor(appContext))
                    addInterceptor(ResponseInterceptor(appContext,1))
                }.build().also {
                    client = it
                    clientStale = false  // 重置标记
                }
            } else {
                current
            }
        }
    }

    fun getRetrofit(context: Context): Retrofit {
        // 检查AppConfig是否已初始化
        if(!AppConfig.isInitialized()) {
            throw IllegalStateException("AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()")
        }

        val baseUrl = AppConfig.getBaseUrl()
        // Keyed by the current base URL. The lookup repeats under the lock so that concurrent
        // first calls build only one Retrofit per URL.
        return retrofitCache[baseUrl] ?: synchronized(retrofitCache) {
            // Each Retrofit keeps the OkHttpClient it was built with, so a client rebuilt later
            // does not reach instances already cached.
            retrofitCache[baseUrl] ?: Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callFactory(getOkHttpClient(context.applicationContext))
                .build()
                .apply { retrofitCache[baseUrl] = this }
        }
    }


}
