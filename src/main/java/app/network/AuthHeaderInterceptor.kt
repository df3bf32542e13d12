/*
 * Rewrites each outgoing request so its AccountSession tag and Authorization header agree with
 * UserSession.stateLock. It aborts with an IOException when the tag no longer fits that state.
 * Untagged requests take the current session, NONE-tagged ones carry none, and the configured
 * headers are added afterwards.
 */
package app.network

import app.account.AccountSession
import app.account.UserSession
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(
    val headers: Map<String, String>,
    val tokenProvider: ((String) -> String)?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        
        val builder = request.newBuilder()
        var session = request.tag(AccountSession::class.java)
        
        // AccountSession guard logic
        if ((session == AccountSession.NONE && UserSession.stateLock.session != null) ||
            (session != AccountSession.NONE && session != null && !UserSession.stateLock.isCurrent(session))) {
            // A NONE request fails when someone is logged in, and a tagged session fails once it
            // is no longer equal to the current one, e.g. generation 3 after a relogin made 4.
            throw IOException("Account changed before request dispatch")
        }
        
        // The request was explicitly tagged to go without an account session
        val withoutSession = session == AccountSession.NONE
        if (withoutSession) {
            session = null
        } else if (session == null) {
            session = UserSession.stateLock.session
        }
        builder.tag(AccountSession::class.java, session)
        
        headers.forEach { (name, value) ->
            // Per-request Authorization is assembled here dynamically
            if (name == "Authorization" && (tokenProvider != null || withoutSession)) {
                // Authorization comes from the session token, not from the configured value; a
                // missing or blank token removes the header.
                val token = session?.token ?: ""
                if (token.isBlank()) {
                    builder.removeHeader(name)
                } else {
                    builder.header(name, token)
                }
            } else {
                builder.addHeader(name, value)
            }
        }
        
        return chain.proceed(builder.build())
    }
}
