/*
 * Turns a failed API call's exception into an ApiRequestException with a user-facing message, and
 * returns already mapped exceptions unchanged. toApiException first looks down the cause chain for
 * a message worded in advance. It then picks an English or a locale-wrapped context and tests the
 * backend-version, offline, HTTP and I/O cases in that order. For HTTP failures the JSON error
 * body is parsed once and supplies both the server text and the numeric error code.
 */
package com.jz.common.network

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.jz.common.utils.LogUtils
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import app.browse.AppLanguage
import app.resources.StringRes
import retrofit2.HttpException
import retrofit2.Response

private val gsonLazy = lazy { Gson() }

/** The entry point of the callers that name the mapper. */
object ApiErrorMapper {
    /**
     * The flag is passed through as forceEnglish, so true always gives English messages.
     */
    fun toApiException(context: Context, throwable: Exception, isGoogleProductRequest: Boolean): Exception =
        context.toApiException(throwable, isGoogleProductRequest)
}

/** Maps any failure of a com.jz.common API call to an exception with a user-facing message. */
fun Context.mapApiThrowable(throwable: Exception): Exception = toApiException(throwable, false)

internal fun Context.toApiException(throwable: Exception, forceEnglish: Boolean): Exception {
    // Searches the exception and up to seven causes under it for an OriginalLanguageIOException;
    // when one is found, its message is used verbatim and no localized string is looked up.
    val original = generateSequence<Throwable>(throwable) { it.cause }
        .take(8)
        .filterIsInstance<OriginalLanguageIOException>()
        .firstOrNull()
    if (original != null) {
        return ApiRequestException(
            message = original.message.orEmpty(),
            cause = original.cause ?: original,
        )
    }

    // Errors from the order info lookup are always reported in English.
    val localizedContext = if (forceEnglish) {
        englishContext(this)
    } else if ((throwable as? HttpException)?.response()?.raw()?.request?.url?.encodedPath == "/api/v1/client/order/info/google") {
        englishContext(this)
    } else {
        AppLanguage.wrapWithLocale(this)
    }

    // Returned before the connectivity test and the when below, so this message is used whatever
    // the network state.
    if (throwable is BackendVersionUnavailableException) {
        return ApiRequestException(
            message = localizedContext.getString(StringRes.error_server_unavailable),
            cause = throwable,
        )
    }

    // Any IOException while the device lacks an internet-capable active network becomes offline;
    // this is the only branch that sets ApiFailureKind.OFFLINE.
    if (throwable is IOException && !hasInternet()) {
        return ApiRequestException(
            message = localizedContext.getString(StringRes.status_offline),
            kind = ApiFailureKind.OFFLINE,
            cause = throwable,
        )
    }

    // Cases are tested top to bottom, so the specific I/O and JSON types must stay above the plain
    // IOException case.
    return when (throwable) {
        is ApiRequestException, is ApiBusinessException -> throwable
        is HttpException -> {
            // The error body is readable only once, so it is parsed here and reused for both the
            // message and the code.
            val errorBody = parseErrorBody(throwable.response())
            val serverMsg = parseErrorBodyMessage(errorBody)

            // 408 shares the timeout text, and all 5xx codes share one server-error text; any
            // other code, e.g. 418, uses the generic text formatted with that number.
            var baseMsg = when (throwable.code()) {
                400 -> localizedContext.getString(StringRes.http_error_400)
                401 -> localizedContext.getString(StringRes.http_error_401)
                403 -> localizedContext.getString(StringRes.http_error_403)
                404 -> localizedContext.getString(StringRes.http_error_404)
                408 -> localizedContext.getString(StringRes.status_timeout)
                429 -> localizedContext.getString(StringRes.http_error_429)
                in 500..599 -> localizedContext.getString(StringRes.status_server_error)
                else -> localizedContext.getString(StringRes.http_error_generic, throwable.code())
            }

            val trimmedServerMsg = serverMsg?.trim()?.takeIf { it.isNotEmpty() }
            if (trimmedServerMsg != null) {
                // Server text that differs from the localized text and is not inside it is
                // appended in parentheses, e.g. 'Not found' and 'Order removed' give 'Not found
                // (Order removed)'; otherwise the server text is used alone.
                baseMsg = if (trimmedServerMsg != baseMsg && !baseMsg.contains(trimmedServerMsg)) {
                    "$baseMsg ($trimmedServerMsg)"
                } else {
                    trimmedServerMsg
                }
            }

            val raw = throwable.response()?.raw()
            // Built on every call but logged only when LogUtils.isDebug is true.
            val logMessage = "HTTP ${throwable.code()} ${raw?.request?.method} ${raw?.request?.url} serverMsg=$serverMsg"
            if (LogUtils.isDebug) {
                Log.d("ApiErrorMapper", logMessage)
            }
            // Accepts the body's code as a JSON number or string that parses to an Int, so 1001
            // and "1001" both give 1001, while "abc", 1.5 or a non-primitive give null.
            val bodyCode = (errorBody?.get("code") as? JsonPrimitive)
                ?.takeIf { it.isNumber || it.isString }
                ?.asString
                ?.toIntOrNull()

            ApiRequestException(
                message = baseMsg,
                httpStatusCode = throwable.code(),
                cause = throwable,
                errorCode = bodyCode,
            )
        }

        is UnknownHostException -> ApiRequestException(localizedContext.getString(StringRes.status_offline), cause = throwable)
        is InterruptedIOException -> ApiRequestException(localizedContext.getString(StringRes.status_timeout), cause = throwable)
        is SocketTimeoutException -> ApiRequestException(localizedContext.getString(StringRes.status_timeout), cause = throwable)
        is JsonParseException -> ApiRequestException(localizedContext.getString(StringRes.status_parse_error), cause = throwable)
        is JsonIOException -> ApiRequestException(localizedContext.getString(StringRes.status_parse_error), cause = throwable)
        is IOException -> ApiRequestException(localizedContext.getString(StringRes.status_network_error), cause = throwable)
        else -> ApiRequestException(
            throwable.message?.takeIf { it.isNotBlank() } ?: localizedContext.getString(StringRes.status_error),
            cause = throwable,
        )
    }
}

// Connectivity is assumed when it cannot be determined.
private fun Context.hasInternet(): Boolean = try {
    // No active network gives null capabilities and so false; the check is the INTERNET
    // capability, not proven reachability.
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
    capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
} catch (e: Exception) {
    true
}

private fun englishContext(context: Context): Context {
    // The configuration is copied so the caller's resources keep their locale; only the returned
    // context uses English.
    val config = Configuration(context.resources.configuration)
    config.setLocale(Locale.ENGLISH)
    return context.createConfigurationContext(config)
}

private fun parseErrorBody(response: Response<*>?): JsonObject? {
    if (response == null) return null
    return try {
        // A missing body gives null; use closes the body after reading, and any read or parse
        // failure, including JSON that is not an object, is logged by exception class only and
        // yields null.
        val body = response.errorBody() ?: return null
        val text = body.use { it.string() }
        gsonLazy.value.fromJson(text, JsonObject::class.java)
    } catch (e: Exception) {
        val logMessage = "Invalid HTTP error body: " + e.javaClass.simpleName
        if (LogUtils.isDebug) {
            Log.d("ApiErrorMapper", logMessage)
        }
        null
    }
}

private fun parseErrorBodyMessage(json: JsonObject?): String? =
    try {
        // Two different non-empty fields are joined with a space, e.g. 'Bad token' and 'Log in
        // again' give 'Bad token Log in again'; equal or single values appear once, and none gives
        // null.
        val detail = json?.stringField("detail").orEmpty()
        val msg = json?.stringField("msg").orEmpty()
        when {
            detail.isNotEmpty() && msg.isNotEmpty() && detail != msg -> "$detail $msg"
            detail.isNotEmpty() -> detail
            msg.isNotEmpty() -> msg
            else -> null
        }
    } catch (e: Exception) {
        val logMessage = "parseErrorBodyMessage failed: ${e.message}"
        if (LogUtils.isDebug) {
            Log.d("ApiErrorMapper", logMessage)
        }
        null
    }

private fun JsonObject.stringField(key: String): String? {
    // Absent keys and JSON null give null; strings are trimmed, and values that cannot be read as
    // a string throw, which parseErrorBodyMessage turns into null.
    val e = this.get(key)
    return when {
        e == null || e.isJsonNull -> null
        else -> e.asString?.trim()
    }
}
