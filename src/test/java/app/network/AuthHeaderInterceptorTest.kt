/*
 * Runs AuthHeaderInterceptor inside a real OkHttp client against a MockWebServer. Each request
 * carries an AccountSession tag. The interceptor adds the logged-in user's token and the fixed
 * headers, or fails the call with an IOException when the tag no longer matches the current
 * account.
 */
package app.network

import app.account.AccountSession
import app.account.PrefsUtils
import app.account.UserSession
import membership.UserInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class AuthHeaderInterceptorTest {
    @Test
    fun sendsTheSessionTokenAndRejectsAStaleAccount() {
        PrefsUtils.appContext = RuntimeEnvironment.getApplication()
        PrefsUtils.initialized = true
        MockWebServer().use { server ->
            repeat(2) { server.enqueue(MockResponse()) }
            val client = OkHttpClient.Builder()
                .addInterceptor(AuthHeaderInterceptor(mapOf("Authorization" to "", "App-Id" to "1")) { it })
                .build()
            // The session is attached as a typed OkHttp tag, and that tag decides whether the
            // request may still be sent.
            fun call(session: AccountSession?) = client.newCall(
                Request.Builder().url(server.url("/")).tag(AccountSession::class.java, session).build()
            ).execute().close()

            UserSession.onLogin(UserInfo(7, "a", null, null, null, "token-7", null, 0, null, 0, 0), null)
            val first = UserSession.currentSession
            // A null tag pins no session, so the request is sent with the current login's token,
            // token-7.
            call(null)
            val sent = server.takeRequest()
            assertEquals("token-7", sent.getHeader("Authorization"))
            assertEquals("1", sent.getHeader("App-Id"))
            // a request meant to go without a session fails while someone is logged in
            try {
                // AccountSession.NONE pins "no account", which conflicts with the active login, so
                // the call fails before it is sent.
                call(AccountSession.NONE)
                fail()
            } catch (e: IOException) {
                assertEquals("Account changed before request dispatch", e.message)
            }
            // a request of the first account fails once another account logged in
            UserSession.onLogin(UserInfo(8, "b", null, null, null, "token-8", null, 0, null, 0, 0), null)
            try {
                call(first)
                fail()
            } catch (e: IOException) {
                assertEquals("Account changed before request dispatch", e.message)
            }
            // logged out, a session-less request goes out without the Authorization header
            UserSession.clearUserData()
            // With nobody logged in, NONE matches again, and the request is sent with no
            // Authorization header at all.
            call(AccountSession.NONE)
            assertNull(server.takeRequest().getHeader("Authorization"))
        }
    }
}
