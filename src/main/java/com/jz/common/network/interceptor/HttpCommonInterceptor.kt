package com.jz.common.network.interceptor

import com.jz.common.sp.AccountSession
import com.jz.common.sp.UserManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The common request headers. Authorization carries the token of the session the request is
 * tagged with, else the one the dynamic provider gives; a blank token sends no Authorization.
 */
class HttpCommonInterceptor private constructor(
    private val headers: Map<String, String>,
    private val tokenProvider: (() -> String?)?,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val session = request.tag(AccountSession::class.java)
        val builder = request.newBuilder()
        for ((name, value) in headers) {
            if (name == "Authorization") {
                val token = when {
                    session == AccountSession.NONE -> ""
                    session != null -> session.token
                    tokenProvider != null -> tokenProvider.invoke().orEmpty()
                    else -> value
                }
                if (token.isBlank()) builder.removeHeader(name) else builder.header(name, token)
            } else {
                builder.header(name, value)
            }
        }
        return chain.proceed(builder.build())
    }

    class Builder {
        private val headers = LinkedHashMap<String, String>()
        private var tokenProvider: (() -> String?)? = null

        fun addHeaderParams(key: String, value: String) = apply { headers[key] = value }

        fun setDynamicTokenProvider(provider: () -> String?) = apply { tokenProvider = provider }

        fun build() = HttpCommonInterceptor(headers.toMap(), tokenProvider)
    }

    companion object {
        /**
         * Fails a request whose account is gone: one sent without a session while someone is now
         * logged in, or one whose session is no longer the current one.
         */
        @JvmStatic
        fun checkSession(session: AccountSession) {
            val changed = if (session == AccountSession.NONE) {
                UserManager.sessionSnapshot() != null
            } else {
                !UserManager.isSessionCurrent(session)
            }
            if (changed) throw IOException("Account changed before request dispatch")
        }
    }
}
