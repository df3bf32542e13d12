/*
 * Helpers to inspect backend JSON responses and to retry reads. probeBackendVersion peeks at the
 * body through parseResponseJson and reads its "code" through parseCodeInteger. A 2xx reply with
 * code 0 goes on to isValidPayload, which checks every entry of the "data" array and needs both
 * the login_service_protocol and login_privacy_plicy entries to hold web URLs. retryRead and
 * throwIfCancelled stand apart from that path: one gives a suspend call a single delayed retry,
 * and the other turns a cancel flag or a thread interrupt into InterruptedIOException.
 */
package com.jz.common.network

import com.google.gson.JsonParser
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.io.IOException
import java.io.InterruptedIOException
import java.net.URI
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import okhttp3.Response
import retrofit2.HttpException

object NetworkUtils {

    /**
     * Classifies the backend from a peeked copy of the response body; the body itself is not consumed.
     */
    fun probeBackendVersion(response: Response): BackendVersionProbe {
        // A null payload gives a null code, which the code != 0 branch turns into UNKNOWN unless
        // an earlier branch matches.
        val payload = response.parseResponseJson()
        val code = payload?.get("code").parseCodeInteger()
        return when {
            // Order matters here: a 400 whose code is ignored counts as MISSING before the
            // isSuccessful test could make it UNKNOWN.
            response.code in setOf(200, 400) &&
                code in NetworkPolicy.ignoredErrorCodes -> BackendVersionProbe.MISSING
            !response.isSuccessful -> BackendVersionProbe.UNKNOWN
            code != 0 -> BackendVersionProbe.UNKNOWN
            // This branch is reached only for a 2xx reply with code exactly 0; isValidPayload
            // checks the code again and then checks the data array.
            payload.isValidPayload() -> BackendVersionProbe.USABLE
            else -> BackendVersionProbe.UNKNOWN
        }
    }

    fun JsonElement?.parseCodeInteger(): Int? {
        val primitive = this as? JsonPrimitive ?: return null
        // Anything other than a primitive holding a plain integer token gives null, including a
        // boolean, an object, an array or a missing field.
        if (primitive.isBoolean) {
            return null
        }
        val value = primitive.asString
        // For example, the JSON number 1.0 has asString "1.0", which toIntOrNull rejects. The
        // string "007" parses to 7, but "7" differs from "007", so it also gives null.
        val number = value.toIntOrNull() ?: return null
        // Only accept the exact integer token.
        return number.takeIf { it.toString() == value }
    }

    fun Response.parseResponseJson(): JsonObject? {
        // Peeks at most 64 KiB of the body.
        val text = peekBody(65536L).string()
        // Only the parse is guarded: an IOException from peekBody itself still propagates. Invalid
        // JSON or a JSON value that is not an object yields null.
        return try {
            (JsonParser.parseString(text) as? JsonObject)?.asJsonObject
        } catch (throwable: Throwable) {
            null
        }
    }

    fun throwIfCancelled(cancelled: () -> Boolean) {
        // isInterrupted does not clear the interrupt flag, so it stays set after the throw.
        if (cancelled() || Thread.currentThread().isInterrupted) {
            throw InterruptedIOException("Canceled")
        }
    }

    /**
     * Runs [block], retrying it once after [delayMillis] on I/O errors or HTTP 502/503/504.
     */
    suspend fun <T> retryRead(
            delayMillis: Long,
            block: suspend () -> T,
    ): T {
        var hasRetried = false
        // The loop runs at most twice: a second failure, or a first failure that is not retryable,
        // is rethrown as is.
        while (true) {
            try {
                return block()
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Exception) {
                if (hasRetried || !throwable.isRetryable()) throw throwable
                hasRetried = true
                delay(delayMillis)
            }
        }
    }

    private fun Exception.isRetryable(): Boolean {
        // Every IOException counts, including the InterruptedIOException raised by
        // throwIfCancelled.
        if (this is IOException) return true
        return this is HttpException && code() in RetryStatusCodes
    }

    private val RetryStatusCodes = setOf(502, 503, 504)

    fun JsonObject?.isValidPayload(): Boolean {
        if (this?.get("code").parseCodeInteger() != 0) return false
        val data = this?.get("data") as? JsonArray ?: return false
        val values = mutableMapOf<String, String>()
        val deleted = mutableSetOf<String>()
        for (element in data) {
            // A single entry that is not an object rejects the whole payload.
            val legalDocument = (element as? JsonObject)?.asJsonObject ?: return false
            val structuralKeys = arrayOf(
                    "item", "title", "content", "created_at", "updated_at",
                    "type", "client_name",
            )
            // These fields may be absent, null or a primitive; an object or array value rejects
            // the payload.
            if (structuralKeys.any {
                        val value = legalDocument.get(it)
                        value != null && value !is JsonNull && value !is JsonPrimitive
                    }
            ) return false
            // When present and non-null, id and client_id must be exact integer tokens as
            // parseCodeInteger defines them.
            if (arrayOf("id", "client_id").any {
                        val value = legalDocument.get(it)
                        value != null && value !is JsonNull && value.parseCodeInteger() == null
                    }
            ) return false
            val deletion = legalDocument.get("is_delete")
            if (deletion != null && deletion !is JsonNull) {
                if (deletion !is JsonPrimitive) return false
                // is_delete may be a boolean or the string "true" or "false"; a number such as 1
                // rejects the payload.
                if (!deletion.isBoolean &&
                                (!deletion.isString || deletion.asString !in setOf("true", "false"))
                ) return false
            }
            // Every entry needs an item, and it must be a primitive.
            val item = legalDocument.get("item") as? JsonPrimitive ?: return false
            val key = item.asString
                    ?: return false
            // A nosave entry must have a non-null content.
            if (key == "nosave") {
                val content = legalDocument.get("content")
                if (content == null || content is JsonNull) return false
            }
            // Only these two keys feed the URL check; other entries are validated above and then
            // skipped.
            if (key !in setOf("login_service_protocol", "login_privacy_plicy")) {
                continue
            }
            val removed =
                    (legalDocument.get("is_delete") as? JsonPrimitive)?.asString
            if (removed == "1" || removed == "true") deleted += key
            // A repeated key overwrites the earlier content, while a deletion from any of its
            // entries is kept.
            values[key] =
                    (legalDocument.get("content") as? JsonPrimitive)?.asString.orEmpty()
        }
        // A missing key becomes URI(""), whose scheme is null, so it fails. An https value with a
        // host passes. User info before the host, a relative path or a malformed URI (caught by
        // runCatching) fails.
        return setOf("login_service_protocol", "login_privacy_plicy").all { key ->
            key !in deleted && runCatching {
                val uri = URI(values[key] ?: "")
                uri.scheme in setOf("http", "https") &&
                        !uri.host.isNullOrBlank() && uri.userInfo == null
            }.getOrDefault(false)
        }
    }
}
