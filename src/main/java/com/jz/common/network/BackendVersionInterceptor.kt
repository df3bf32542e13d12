/*
 * Routes client API calls through a backend version selector, stamping each request with a
 * Version-Code header and replaying some requests that the server rejects for their version. The
 * first call for a given scheme, host, port, app id, channel and installed version builds a
 * VersionState. It holds a VersionSelector, whose history lives in SharedPreferences named after a
 * SHA-256 of that signature, and a NetworkPolicy. Later calls reuse the state from cachedRuntime.
 * Each request asks the selector for a choice and sends it. A valid config payload records the
 * version as usable, while a rejection code tombstones the choice and may loop to try another.
 */
package com.jz.common.network

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.jz.common.network.NetworkUtils.isValidPayload
import com.jz.common.network.NetworkUtils.parseCodeInteger
import com.jz.common.network.NetworkUtils.parseResponseJson
import app.identity.AppConfig
import java.io.IOException
import java.io.InterruptedIOException
import java.security.MessageDigest
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 拦截器：注入版本快照、执行可恢复版本选择，并重放可重试的幂等版本不兼容请求。
 */
internal object BackendVersionInterceptor {
    private val gson: Gson by lazy { Gson() }
    // 缓存的运行时状态，配置不变时复用
    @Volatile
    private var cachedRuntime: VersionState? = null

    /**
     * beforeDispatch runs right before every proceed that carries a Version-Code header. Requests
     * outside the policy origin or the /api/v1/client/ prefix pass through without it.
     */
    fun intercept(
        context: Context,
        chain: Interceptor.Chain,
        backendVersionNegotiationEnabled: Boolean,
        beforeDispatch: () -> Unit,
    ): Response {
        val appContext = context.applicationContext

        val baseUrl = AppConfig.baseUrl
        val baseHttpUrl = baseUrl.toHttpUrl()
        val installedVersion = AppConfig.version.toString()
        val candidateSignature = buildString {
            append(baseHttpUrl.scheme)
            append("://")
            append(baseHttpUrl.host)
            append(":")
            append(baseHttpUrl.port)
            append("|")
            append(AppConfig.appId)
            append("|android|")
            append(AppConfig.channel)
        }
        // The installed version is in the cache key but not in the preferences namespace, so an
        // app update rebuilds the selector but reads the same stored history.
        val stateKey = "$candidateSignature|$installedVersion"
        // 快速路径：无锁读取缓存
        val state = cachedRuntime?.takeIf { it.key == stateKey }
            ?: synchronized(this) {
                // Rechecked under the lock so that two threads missing the fast path build only
                // one VersionState per key.
                cachedRuntime?.takeIf { it.key == stateKey } ?: run {
                    // The hex digest gives each origin, app and channel its own preferences file,
                    // so their histories never mix.
                    val namespace = MessageDigest.getInstance("SHA-256")
                        .digest(candidateSignature.toByteArray())
                        .joinToString("") { "%02x".format(it) }
                    val preferences = appContext.getSharedPreferences(
                        "backend_versions_$namespace",
                        Context.MODE_PRIVATE
                    )
                    val initialHistory = BackendVersionHistory(
                        lastUsable = preferences.getString("lastUsable", null),
                        previousUsable = preferences.getString("previousUsable", null)
                    )
                    val selector = VersionSelector(
                        current = installedVersion,
                        initialHistory = initialHistory,
                        saver = { history ->
                            preferences.edit(commit = true) {
                                // If either slot is null the whole file is cleared. Only a pair
                                // with both values set is stored.
                                if (history.lastUsable == null || history.previousUsable == null) {
                                    clear()
                                } else {
                                    putString("lastUsable", history.lastUsable)
                                    putString("previousUsable", history.previousUsable)
                                }
                            }
                        },
                        probe = ConfigProbe(
                            baseUrl = baseHttpUrl,
                            appId = AppConfig.appId,
                            channel = AppConfig.channel,
                            context = appContext,
                        )
                    )
                    // Assigning cachedRuntime replaces the state of any older key, which drops
                    // that selector's exclusions and current choice.
                    VersionState(
                        key = stateKey,
                        selector = selector,
                        policy = NetworkPolicy(selector, baseHttpUrl, installedVersion)
                    ).also { cachedRuntime = it }
                }
            }

        val policy = state.policy
        val originalRequest = chain.request()
        if (originalRequest.url.scheme != policy.origin.scheme ||
            originalRequest.url.host != policy.origin.host ||
            originalRequest.url.port != policy.origin.port ||
            !originalRequest.url.encodedPath.startsWith("/api/v1/client/")
        ) return chain.proceed(originalRequest)

        // versioncheck always sends the installed version and bypasses the selector, so it never
        // probes or tombstones.
        if (originalRequest.url.encodedPath == "/api/v1/client/versioncheck") {
            beforeDispatch()
            return chain.proceed(
                originalRequest.newBuilder()
                    .header("Version-Code", policy.installedVersion)
                    .build()
            )
        }
        val cancellation = ChainCancellation.from(chain)
        // Throws as soon as the chain is cancelled or the thread is interrupted, between selector
        // calls.
        fun checkCancelled() {
            if (cancellation() || Thread.currentThread().isInterrupted) {
                throw InterruptedIOException("Canceled")
            }
        }

            // Only GETs to NetworkPolicy.cacheablePaths are replayed, and only with negotiation
            // enabled. Other requests get the first rejected response back.
            val retryable = backendVersionNegotiationEnabled &&
                    originalRequest.method == "GET" &&
                    NetworkPolicy.cacheablePaths.contains(originalRequest.url.encodedPath)
            // Read once before the loop. There is at most one send per distinct candidate, e.g.
            // three when current, preferred and built-in all differ.
            val maximumAttempts = policy.selector.candidates().size
            val attemptedVersions = linkedSetOf<String>()
            while (true) {
                checkCancelled()
                val choice = policy.selector.choose(cancellation)
                checkCancelled()
                // If the selector hands back a version already sent in this call, it has nothing
                // new to offer. Throwing here ends the loop.
                if (!attemptedVersions.add(choice.version)) {
                    throw BackendVersionUnavailableException()
                }
                beforeDispatch()
                val request = originalRequest.newBuilder()
                    .header("Version-Code", choice.version)
                    .build()
                val response = chain.proceed(request)
                if (cancellation()) return response
                // Only 200 and 400 bodies are checked for a rejection code. Any other status is
                // returned unchanged.
                if (response.code !in setOf(200, 400)) return response

                val body = try {
                    response.parseResponseJson()
                } catch (error: IOException) {
                    runCatching { response.close() }
                    throw error
                }
                if (cancellation()) return response
                // Codes in NetworkPolicy.ignoredErrorCodes mark a version rejection. Any other
                // code means this version was accepted.
                if (body?.get("code").parseCodeInteger() !in NetworkPolicy.ignoredErrorCodes) {
                    if (
                        response.isSuccessful &&
                        originalRequest.url.encodedPath == "/api/v1/client/config" &&
                        body.isValidPayload()
                    ) {
                        // History is only updated while this choice is still the selector's
                        // current one. A choice already replaced by another thread is not
                        // recorded.
                        policy.selector.withUse(choice) { policy.selector.updateHistory(choice.version) }
                    }
                    return response
                }
                // false means another caller already replaced this choice, so the response is
                // returned with no retry.
                if (!policy.selector.tombstone(choice)) return response
                if (
                    !retryable ||
                    attemptedVersions.size >= maximumAttempts ||
                    cancellation()
                ) return response
                // Closed before looping because the next proceed produces a new response.
                response.close()
            }
    }

}
