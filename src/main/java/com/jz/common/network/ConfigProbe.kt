/*
 * Probes one backend version by requesting the client config endpoint with that version in the
 * Version-Code header. It then hands the response to NetworkUtils.probeBackendVersion. The call
 * runs asynchronously on the shared client while the calling thread blocks, polling a future every
 * 50 ms so that the cancel callback or a thread interrupt can end the wait.
 */
package com.jz.common.network

import android.content.Context
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import app.browse.AppLanguage
import androidx.core.app.LocaleManagerCompat
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.HttpUrl
import okhttp3.Request

internal class ConfigProbe(
    private val baseUrl: HttpUrl,
    private val appId: String,
    private val channel: String,
    private val context: Context,
) : Function2<String, () -> Boolean, BackendVersionProbe> {
    override fun invoke(
        version: String,
        cancelled: () -> Boolean,
    ): BackendVersionProbe {
        // encodedPath replaces any path on baseUrl; Country is the first system locale's country,
        // or empty when there is none.
        val request = Request.Builder()
            .url(baseUrl.newBuilder().encodedPath("/api/v1/client/config").build())
            .header("App-Id", appId)
            .header("App-Channel", channel)
            .header("Device-TYPE", "android")
            .header("Version-Code", version)
            .header("Accept", "application/json")
            .header("Language", AppLanguage.resolveLanguageMode().languageTag)
            .header("Country", LocaleManagerCompat.getSystemLocales(context).get(0)?.country.orEmpty())
            .build()
        val call = BackendVersionRuntime.runtimeLazy.value.newCall(request)
        val future = CompletableFuture<BackendVersionProbe>()
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                future.completeExceptionally(e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // use closes the response after probing, and a probe failure completes the
                    // future exceptionally instead of escaping on the callback thread.
                    response.use { future.complete(NetworkUtils.probeBackendVersion(it)) }
                } catch (e: Exception) {
                    future.completeExceptionally(e)
                }
            }
        })
        try {
            while (true) {
                // Checked before each wait, so cancellation is noticed within about 50 ms.
                if (cancelled() || Thread.currentThread().isInterrupted) {
                    throw InterruptedIOException("Canceled")
                }
                try {
                    return future.get(50, TimeUnit.MILLISECONDS)
                } catch (ignored: TimeoutException) {
                    // Poll again so cancellation is rechecked.
                }
            }
        } catch (e: ExecutionException) {
            // I/O failures are rethrown as they are; any other cause is wrapped in a generic
            // IOException.
            throw (e.cause as? IOException)
                ?: IOException("Service configuration is unavailable. Please retry.", e.cause)
        } catch (e: InterruptedException) {
            // Restores the interrupt flag that the thrown InterruptedException cleared, then
            // reports cancellation as I/O.
            Thread.currentThread().interrupt()
            throw InterruptedIOException("Canceled")
        } finally {
            // Runs on every exit and stops a request still in flight; cancelling a finished call
            // has no effect.
            call.cancel()
        }
    }
}
