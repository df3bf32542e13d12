/*
 * Chooses which Version-Code the client sends to the backend, caching one State per endpoint
 * identity and installed versionCode. intercept builds or reuses that State under a double-checked
 * lock, then hands each request to the policy; the selector inside it is given a probe lambda that
 * calls the client config endpoint with a candidate version. Selector history is saved in
 * SharedPreferences named from a SHA-256 of the identity. requestVersion only reads the cached
 * State and never creates one.
 */
package com.jz.common.network

import android.content.Context
import android.os.SystemClock
import androidx.core.app.LocaleManagerCompat
import app.identity.AppConfig
import com.jz.common.ui.LanguageManager
import java.io.IOException
import java.io.InterruptedIOException
import java.security.MessageDigest
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Process-wide runtime for the backend-version probe.
 *
 * State is keyed by the canonical endpoint identity plus the current `versionCode`:
 * - primary version: current `versionCode`
 * - compatibility version: built-in `261105001`
 */
object BackendVersionRuntime {

    /**
     * Passed to the selector as its built-in candidate alongside the installed versionCode.
     */
    const val BUILT_IN_VERSION = "261105001"

    /**
     * Volatile so requestVersion and the lock-free fast path see a State published by the
     * synchronized block without taking the lock.
     */
    @Volatile
    private var state: State? = null

    /**
     * Internal Lazy so the probe client is built only on the first probe, and code in the same
     * module can check isInitialized.
     */
    internal val runtimeLazy = lazy { createProbeClient() }
    private val probeClient by runtimeLazy

    val requestVersion: String
        get() {
            val currentState = state
            // environmentKey must produce the same string as the key in currentState, so a State
            // built for an older config is ignored. For example, a State built for versionCode 100
            // while versionCode is now 101 yields "101".
            if (currentState != null && currentState.key == environmentKey()) {
                // active() can be null, and then the installed versionCode is returned below.
                currentState.selector.active()?.version?.let { return it }
            }
            return AppConfig.versionCode.toString()
        }

    fun intercept(
        context: Context,
        chain: Interceptor.Chain,
        allowReadOnlyReplay: Boolean = true,
        beforeDispatch: () -> Unit = {},
    ): Response {
        // The application context is used because the cached State's probe lambda captures it and
        // outlives any single Activity.
        val policy = currentState(context.applicationContext).policy
        return policy.intercept(
            chain = chain,
            allowReadOnlyReplay = allowReadOnlyReplay,
            beforeDispatch = beforeDispatch,
        )
    }

    private fun currentState(context: Context): State {
        val baseUrl = AppConfig.apiBaseUrl.toHttpUrl()
        val primaryVersion = AppConfig.versionCode.toString()
        val appId = AppConfig.appId
        val channel = AppConfig.channel
        // The identity leaves out the versionCode, so the preferences file and its history carry
        // over when the app's versionCode changes. The State key below still includes the
        // versionCode.
        val identity = "${baseUrl.scheme}://${baseUrl.host}:${baseUrl.port}" +
            "|$appId|android|$channel"
        val key = "$identity|$primaryVersion"
        // Fast path without locking, used once a matching State exists.
        state?.takeIf { it.key == key }?.let { return it }

        synchronized(this) {
            // Re-checked under the lock so that racing threads build only one State per key.
            state?.takeIf { it.key == key }?.let { return it }
            // The lowercase hex digest is always 64 characters, which gives a fixed-length,
            // file-name-safe preferences name for any base URL.
            val fingerprint = MessageDigest.getInstance("SHA-256")
                .digest(identity.toByteArray())
                .joinToString("") { "%02x".format(it) }
            val preferences = context.getSharedPreferences(
                "backend_versions_$fingerprint",
                Context.MODE_PRIVATE,
            )
            val history = BackendVersionHistory(
                lastUsable = preferences.getString("lastUsable", null),
                previousUsable = preferences.getString("previousUsable", null),
            )
            val selector = BackendVersionSelector(
                current = primaryVersion,
                builtIn = BUILT_IN_VERSION,
                history = history,
                save = { next ->
                    preferences.edit()
                        .putString("lastUsable", next.lastUsable)
                        .putString("previousUsable", next.previousUsable)
                        .apply()
                },
                probe = { version, cancelled ->
                    val builder = Request.Builder()
                        .url(baseUrl.newBuilder().encodedPath("/api/v1/client/config").build())
                        .header("App-Id", appId)
                        .header("App-Channel", channel)
                        .header("Device-TYPE", "android")
                        .header("Version-Code", version)
                        .header("Accept", "application/json")
                        .header("Language", LanguageManager.apiLanguage())
                    val country = LocaleManagerCompat.getSystemLocales(context).get(0)?.country.orEmpty()
                    probe(builder.header("Country", country).build(), cancelled)
                },
                now = { SystemClock.elapsedRealtime() },
            )
            val policy = BackendVersionPolicy(
                selector = selector,
                origin = baseUrl,
                installedVersion = primaryVersion,
            )
            return State(key, selector, policy).also { state = it }
        }
    }

    /**
     * Must stay in step with the identity and key format in currentState, or requestVersion will
     * never match the cached State.
     */
    private fun environmentKey(): String {
        val baseUrl = AppConfig.apiBaseUrl.toHttpUrl()
        return buildString {
            append(baseUrl.scheme)
            append("://")
            append(baseUrl.host)
            append(':')
            append(baseUrl.port)
            append('|')
            append(AppConfig.appId)
            append("|android|")
            append(AppConfig.channel)
            append('|')
            append(AppConfig.versionCode)
        }
    }

    internal data class State(
        val key: String,
        val selector: BackendVersionSelector,
        val policy: BackendVersionPolicy,
    )

    private fun probe(
        request: Request,
        cancelled: () -> Boolean,
    ): BackendVersionProbe {
        val call = probeClient.newCall(request)
        val result = CompletableFuture<BackendVersionProbe>()
        /**
         * Enqueued asynchronously so this thread can poll for cancellation instead of blocking in
         * execute.
         */
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, error: IOException) {
                result.completeExceptionally(error)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // use closes the body even if probeResult throws, and the catch turns that
                    // failure into an exceptional completion.
                    response.use { result.complete(BackendVersionPolicy.probeResult(it)) }
                } catch (error: Exception) {
                    result.completeExceptionally(error)
                }
            }
        })

        try {
            while (true) {
                // Lets the selector's cancellation check act before every 50 ms wait. The 5 s call
                // timeout ends the call by about 100 polls, through onFailure.
                BackendVersionSelector.checkCancellation(cancelled)
                try {
                    return result.get(50, TimeUnit.MILLISECONDS)
                } catch (_: TimeoutException) {
                    // Poll again so cancellation is re-checked through the selector.
                }
            }
        } catch (error: ExecutionException) {
            // An IOException cause is rethrown as is. Any other cause is wrapped so callers only
            // ever see IOException.
            throw (error.cause as? IOException)
                ?: IOException("Service configuration is unavailable. Please retry.", error.cause)
        } catch (error: InterruptedException) {
            // Restores the interrupt flag before reporting the interruption as an IO error.
            Thread.currentThread().interrupt()
            throw InterruptedIOException("Canceled")
        } finally {
            // Runs on every exit path, so an abandoned wait stops the in-flight call.
            call.cancel()
        }
    }

    /**
     * Short timeouts with no retries or redirects, so a probe only reflects the configured
     * origin's direct answer.
     */
    private fun createProbeClient(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(4, TimeUnit.SECONDS)
            .callTimeout(5, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .followRedirects(false)
            .followSslRedirects(false)
            .build()
}
