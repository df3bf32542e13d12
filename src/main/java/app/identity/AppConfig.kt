/*
 * Each setting comes from one of three sources: an override set in code, then a JVM system
 * property, then a built-in default. The base URL always ends in '/', whether it comes from
 * setBaseUrl or from the property. keyPrefix, cacheNamespace, appKey and packageKey all re-read
 * appId on each access, and every version alias returns versionCode.
 */
package app.identity

/**
 * The client's configuration: backend addresses, app id, channel and version.
 *
 * The backend address is a setting: the system property `app.baseUrl` (or [setBaseUrl]); the socket URL
 * follows from it unless `app.socketUrl` (or [setSocketUrl]) names another one.
 */
object AppConfig {
    /**
     * A null value here means that no override is set, so the getters fall back to the system
     * property.
     */
    private var base: String? = null
    private var socket: String? = null

    @Volatile
    var initialized = false
        private set

    @get:JvmName("initializedFlag")
    val isInitialized: Boolean get() = initialized

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    @JvmStatic
    fun init() {
        initialized = true
    }

    @JvmStatic
    fun setBaseUrl(url: String?) {
        // A URL without a trailing slash is stored with one appended. Passing null clears the
        // override.
        base = url?.let { if (it.endsWith("/")) it else "$it/" }
    }

    @JvmStatic
    fun setSocketUrl(url: String?) {
        socket = url
    }

    @JvmStatic
    fun getBaseUrl(): String {
        base?.let { return it }
        val url = System.getProperty("app.baseUrl") ?: "http://localhost:8080/"
        return if (url.endsWith("/")) url else "$url/"
    }

    @JvmStatic
    fun getApiBaseUrl(): String = getBaseUrl()

    @JvmStatic
    fun getSocketUrl(): String = socket ?: System.getProperty("app.socketUrl")
        ?: getBaseUrl().replaceFirst("http", "ws") + "connmanager/ws"

    @get:JvmName("baseUrlValue")
    val baseUrl: String get() = getBaseUrl()

    @get:JvmName("apiBaseUrlValue")
    val apiBaseUrl: String get() = getBaseUrl()

    const val applicationId = "com.jz.main"
    const val packageName = applicationId
    const val os = "android"

    @get:JvmName("appIdValue")
    val appId: String get() = System.getProperty("app.appId") ?: "1"

    /** The namespace of the picture cache keys. */
    val keyPrefix: String get() = appId
    val cacheNamespace: String get() = appId
    val appKey: String get() = appId
    val packageKey: String get() = appId
    val packageId: String get() = applicationId

    @get:JvmName("channelValue")
    val channel: String get() = System.getProperty("app.channel") ?: "google"

    @get:JvmName("versionCodeValue")
    val versionCode: Long = 261105001L
    val longVersionCode: Long get() = versionCode
    val version: Long get() = versionCode
    val versionThreshold: Long get() = versionCode
    const val versionName = "2.6.11"
    const val appVersion = versionName

    /** The backend the data belongs to, in cache scopes. */
    val apiEnv: String get() = getBaseUrl()
    val scopeTag: String get() = getBaseUrl()

    @get:JvmName("debugFlag")
    val isDebug: Boolean get() = System.getProperty("app.debug") == "true"

    @JvmStatic
    fun isDebug(): Boolean = isDebug

    const val appsflyerDevKey = "YOUR_APPSFLYER_DEV_KEY"

    @JvmStatic
    fun getAppId(): String = appId

    @JvmStatic
    fun getChannel(): String = channel

    @JvmStatic
    fun getVersionCode(): Long = versionCode

    @JvmStatic
    fun getAppsflyerKey(): String = appsflyerDevKey
}
