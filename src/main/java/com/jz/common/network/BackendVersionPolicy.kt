/*
 * Sends requests for one origin's client API with a Version-Code header and switches versions when
 * the backend reports the chosen one missing. intercept sends the update check with the installed
 * version. Other owned requests take a version from the selector, and a missing-version business
 * code makes the selector reject that version and, for permitted reads, retries with another one.
 * A successful config response whose data passes usableConfig confirms the version. Bodies are
 * read through a peeked copy, so the caller still receives an unread response, and probeResult
 * classifies a single response by the same codes.
 */
package com.jz.common.network

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import java.net.URI
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * installedVersion defaults to the selector's current value when the policy is constructed.
 */
internal class BackendVersionPolicy(
    private val selector: BackendVersionSelector,
    private val origin: HttpUrl,
    private val installedVersion: String = selector.current,
) {
    /**
     * Scheme, host and port must all equal the origin's and the path must sit under the client API
     * prefix; any other request passes through unchanged.
     */
    private fun owns(url: HttpUrl) =
        url.scheme == origin.scheme && url.host == origin.host && url.port == origin.port &&
            url.encodedPath.startsWith("/api/v1/client/")

    fun intercept(
        chain: Interceptor.Chain,
        allowReadOnlyReplay: Boolean,
        beforeDispatch: () -> Unit = {},
    ): Response {
        val request = chain.request()
        if (!owns(request.url)) return chain.proceed(request)
        // The update check always carries the installed version and never goes through selection
        // or retry.
        if (request.url.encodedPath == UPDATE_PATH) {
            beforeDispatch()
            return chain.proceed(request.newBuilder().header("Version-Code", installedVersion).build())
        }
        fun canceled() = chain.call().isCanceled()
        // Replay is limited to GET requests on SAFE_READS paths, and only when the caller allows
        // it.
        val replay = allowReadOnlyReplay && request.method == "GET" && request.url.encodedPath in SAFE_READS
        val candidateCount = selector.candidateCount()
        // If the selector offers a version already sent, no new candidate remains, so the loop
        // throws instead of cycling.
        val attempted = linkedSetOf<String>()
        while (true) {
            BackendVersionSelector.checkCancellation(::canceled)
            val choice = selector.select(::canceled)
            BackendVersionSelector.checkCancellation(::canceled)
            if (!attempted.add(choice.version)) throw BackendVersionUnavailableException()
            beforeDispatch()
            val response = chain.proceed(request.newBuilder().header("Version-Code", choice.version).build())
            // A cancelled call gets its response back without parsing or updating the selector.
            if (canceled()) return response
            // Only 200 and 400 bodies are inspected for business codes; any other status is
            // returned as is.
            if (response.code !in setOf(200, 400)) return response
            val body = try {
                responseJson(response)
            } catch (e: IOException) {
                // The response is closed before rethrowing because the caller never receives it.
                runCatching { response.close() }
                throw e
            }
            if (canceled()) return response
            if (businessCode(body?.get("code")) in MISSING_CODES) {
                // The response is retried only when reject returns true, replay is allowed, fewer
                // versions than candidates were tried, and the call is live. With 2 candidates,
                // the second missing response is returned.
                if (selector.reject(choice) && replay &&
                    attempted.size < candidateCount && !canceled()
                ) {
                    // The rejected response is closed before the next attempt.
                    response.close(); continue
                }
                return response
            }
            if (request.url.encodedPath == CONFIG_PATH && response.isSuccessful && usableConfig(body)) {
                selector.confirm(choice)
            }
            return response
        }
    }

    companion object {
        const val UPDATE_PATH = "/api/v1/client/versioncheck"
        const val CONFIG_PATH = "/api/v1/client/config"
        val MISSING_CODES = setOf(601003, 610085)
        private val SAFE_READS = setOf(
            CONFIG_PATH, "/api/v1/client/home", "/api/v1/client/home/gamelist", "/api/v1/client/gamesearch"
        )

        fun businessCode(value: JsonElement?): Int? {
            // Numbers or strings whose text is a canonical integer are accepted: "42" gives 42,
            // while "042", "4.0" and true give null.
            if (value == null || !value.isJsonPrimitive || value.asJsonPrimitive.isBoolean) return null
            val raw = value.asString
            val parsed = raw.toIntOrNull()
            return if (parsed != null && parsed.toString() == raw) parsed else null
        }

        fun probeResult(response: Response): BackendVersionProbe {
            val body = responseJson(response)
            if (response.code in setOf(200, 400) && businessCode(body?.get("code")) in MISSING_CODES) {
                return BackendVersionProbe.MISSING
            }
            return if (response.isSuccessful && businessCode(body?.get("code")) == 0 && usableConfig(body)) {
                BackendVersionProbe.USABLE
            } else {
                BackendVersionProbe.UNKNOWN
            }
        }

        fun responseJson(response: Response): JsonObject? {
            // The body is copied up to 65536 bytes without consuming it; unparsable or non-object
            // JSON yields null.
            val text = response.peekBody(65536L).string()
            return runCatching {
                JsonParser.parseString(text) as? JsonObject
            }.getOrNull()
        }

        fun usableConfig(json: JsonObject?): Boolean {
            if (businessCode(json?.get("code")) != 0) return false
            // Code must be 0 and data an array of objects.
            val data = json?.get("data") as? JsonArray ?: return false
            val rows = mutableMapOf<String, String>()
            val cleared = mutableSetOf<String>()
            for (element in data) {
                val row = element as? JsonObject ?: return false
                // Text fields must be scalar or null, ids integers, and is_delete a boolean or the
                // string "true" or "false".
                for (field in setOf("item", "title", "content", "created_at", "updated_at", "type", "client_name")) {
                    val value = row[field]
                    if (value != null && !value.isJsonNull && !value.isJsonPrimitive) return false
                }
                for (field in setOf("id", "client_id")) {
                    val value = row[field]; if (value != null && !value.isJsonNull && businessCode(value) == null) return false
                }
                row["is_delete"]?.let {
                    if (!it.isJsonNull && (!it.isJsonPrimitive || (!it.asJsonPrimitive.isBoolean && (
                                !it.asJsonPrimitive.isString || it.asString !in setOf("true", "false")))))
                        return false
                }
                // Every row needs a scalar item, and nosave rows need non-null content.
                val item = row["item"]?.takeIf { it.isJsonPrimitive }?.asString ?: return false
                if (item == "nosave" && row["content"]?.isJsonNull != false) return false
                if (item in setOf("login_service_protocol", "login_privacy_plicy")) {
                    val cleredValue = row["is_delete"]?.takeIf { it.isJsonPrimitive }?.asString
                    // A true is_delete marks that protocol entry as cleared.
                    if (cleredValue == "1" || cleredValue == "true") cleared += item
                    rows[item] = row["content"]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
                }
            }
            // Both protocol entries must be present, not deleted, and point to a plain http(s) URL.
            return setOf("login_service_protocol", "login_privacy_plicy").all { item ->
                item !in cleared && runCatching {
                    // A malformed URI counts as unusable through getOrDefault.
                    val uri = URI(rows[item].orEmpty())
                    uri.scheme in setOf("http", "https") && !uri.host.isNullOrBlank() && uri.userInfo == null
                }.getOrDefault(false)
            }
        }
    }
}
