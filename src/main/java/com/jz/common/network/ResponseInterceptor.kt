/*
 * Adapts OkHttp calls according to a mode fixed per instance. Mode 0 fills the Language and
 * Country headers. Mode 1 hands the chain to BackendVersionInterceptor with an AccountChangeCheck
 * built from the request's AccountSession tag. Any other mode proceeds, logs non-2xx replies and
 * expires the tagged session on 401. For the order/info/google path it also wraps a thrown
 * IOException through ApiErrorMapper and wraps the body in ErrorMappingResponseBody.
 */
package com.jz.common.network

import android.content.Context
import android.util.Log
import app.account.AccountSession
import app.browse.AppLanguage
import androidx.core.app.LocaleManagerCompat
import app.network.ErrorMappingResponseBody
import com.jz.common.sp.SessionExpiryHandler
import com.jz.common.utils.LogUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 拦截器，按 [mode] 工作：
 *
 * - 0：补充 Language 与 Country 请求头；
 * - 1：请求发出前校验账号是否已切换；
 * - 其他：统一处理HTTP响应，如登录过期（401）。
 */
class ResponseInterceptor(
    private val context: Context,
    private val mode: Int,
) : Interceptor {
    /**
     * Mode 2 selects the response-handling branch, as does any value other than 0 or 1.
     */
    constructor(context: Context) : this(context, 2)

    override fun intercept(chain: Interceptor.Chain): Response = when (mode) {
        0 -> {
            val mOriginRequest = chain.request()
            // A Language header already on the request wins. Country comes from the first system
            // locale and is an empty string when none is available.
            val newRequest = mOriginRequest.newBuilder()
                .header(
                    name = "Language",
                    value = mOriginRequest.header("Language")
                        ?: AppLanguage.resolveLanguageMode().languageTag,
                )
                .header(
                    name = "Country",
                    value = LocaleManagerCompat.getSystemLocales(context).get(0)?.country ?: "",
                )
                .build()

            chain.proceed(newRequest)
        }

        1 -> {
            // An untagged request is checked as AccountSession.NONE, so it fails with IOException
            // whenever a cached account exists. A tagged request fails once its account is no
            // longer the current one.
            BackendVersionInterceptor.intercept(
                context = context,
                chain = chain,
                backendVersionNegotiationEnabled = true,
                beforeDispatch = AccountChangeCheck(
                    chain.request().tag(AccountSession::class.java) ?: AccountSession.NONE,
                ),
            )
        }

        else -> {
            val request = chain.request()
            val response = try {
                chain.proceed(request)
            } catch (throwable: IOException) {
                // Only this path turns the failure into an OriginalLanguageIOException; other
                // paths rethrow it unchanged.
                if (request.url.encodedPath == "/api/v1/client/order/info/google") {
                    throw throwable.wrapException()
                }
                throw throwable
            }
            val statusCode = response.code
            // The 401 handling leaves the response untouched, and it is still returned to the
            // caller below.
            if (statusCode == 401) {
                // 服务端返回 401，通知客户端需要重新登录。
                if (LogUtils.loggingEnabled) {
                    Log.d("ResponseInterceptor", "检测到 HTTP 401，触发重新登录流程")
                }
                // This fires on every 401; an untagged request expires nothing.
                request.tag(AccountSession::class.java)?.let { SessionExpiryHandler.expire(it) }
            }

            // Every non-2xx reply is logged, including 401, and only when LogUtils.loggingEnabled
            // is set; the body is not read.
            if (!response.isSuccessful) {
                val log = buildString {
                    append("HTTP ")
                    append(statusCode)
                    append(' ')
                    append(request.method)
                    append(' ')
                    append(request.url)
                }
                if (LogUtils.loggingEnabled) {
                    Log.d("ResponseInterceptor", log)
                }
            }

            val body = response.body
            // This is the same path as in the catch above; a null body leaves the response as is.
            if (body != null && request.url.encodedPath == "/api/v1/client/order/info/google") {
                response.newBuilder()
                    .body(ErrorMappingResponseBody(body, this))
                    .build()
            } else {
                response
            }
        }
    }

    /**
     * An exception that is already wrapped is returned unchanged, so wrapping never nests.
     * Otherwise the message comes from ApiErrorMapper, or is empty if that is null, and the
     * original exception is passed along with it.
     */
    fun IOException.wrapException(): OriginalLanguageIOException = when (this) {
        is OriginalLanguageIOException -> this
        else -> OriginalLanguageIOException(
            ApiErrorMapper.toApiException(context, this, true).message.orEmpty(),
            this,
        )
    }
}
