/*
 * Classifies request failures into ApiFailureKind values and retries a suspend read once after a
 * delay when the failure looks transient.
 */
package com.jz.common.network

import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Order decides the result: exception type beats status code, so a SocketTimeoutException with
 * code 500 is TIMEOUT, and 408 or 504 is checked before the general 500-and-above rule.
 */
fun failureKind(cause: Throwable?, code: Int? = null): ApiFailureKind = when {
    cause is UnknownHostException -> ApiFailureKind.OFFLINE
    cause is SocketTimeoutException || cause is InterruptedIOException -> ApiFailureKind.TIMEOUT
    code == 408 || code == 504 -> ApiFailureKind.TIMEOUT
    code != null && code >= 500 -> ApiFailureKind.SERVER
    code != null -> ApiFailureKind.HTTP
    cause is JsonParseException || cause is JsonIOException -> ApiFailureKind.PARSE
    cause is IOException -> ApiFailureKind.NETWORK
    else -> ApiFailureKind.UNKNOWN
}

suspend fun <T> retryRead(backoffMs: Long = 700, block: suspend () -> T): T {
    var retried = false
    while (true) {
        try {
            return block()
        } catch (e: Exception) {
            // Only IOException or an HTTP 502, 503 or 504 counts as transient.
            val transient = e is IOException || (e is HttpException && e.code() in listOf(502, 503, 504))
            // At most one retry, so block runs at most twice and the second failure is rethrown.
            if (retried || !transient) throw e
            retried = true
            delay(backoffMs)
        }
    }
}
