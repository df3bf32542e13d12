/*
 * Drives the client from RetrofitClientManager.createRetrofit against a MockWebServer. It checks
 * the headers the client adds, its refusal to send a call whose account changed, and how
 * apiCallData maps success, HTTP errors and business errors into ResponseResult. withServer points
 * AppConfig at the server, answers config requests itself and gives every other request the next
 * queued reply. Afterwards it resets the base URL and logs out, so the shared session state does
 * not carry into the next test.
 */
package com.jz.common.network

import android.content.Context
import app.identity.AppConfig
import com.jz.common.base.model.BaseResponse
import com.jz.common.base.model.ResponseResult
import com.jz.common.model.user.UserInfo
import com.jz.common.sp.ComSpUtils
import com.jz.common.sp.UserManager
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.LinkedBlockingQueue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import kotlinx.coroutines.runBlocking
import retrofit2.http.GET
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class RetrofitClientManagerTest {
    /**
     * data is nullable, so the expired-token reply, whose data is null, still parses into an
     * Envelope.
     */
    data class Envelope(override val code: Int, override val msg: String, override val detail: String, override val data: String?) :
        BaseResponse<String>

    interface Api {
        @GET("api/v1/client/home")
        suspend fun home(): Envelope
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The dispatcher's take() blocks until the test has put a reply, so each non-config request is
     * served by the reply queued for it.
     */
    private val replies = LinkedBlockingQueue<MockResponse>()

    /** Answers the version probe's config request itself; every other request takes the next reply. */
    private fun <T> withServer(block: (MockWebServer) -> T): T = MockWebServer().use { server ->
        server.dispatcher = object : Dispatcher() {
            // Config requests never consume from replies, so each test queues exactly one reply
            // per call it makes itself.
            override fun dispatch(request: RecordedRequest) = if (request.path == "/api/v1/client/config") MockResponse().setBody(
                """{"code":0,"data":[{"item":"login_service_protocol","content":"https://t.example/terms"},
                {"item":"login_privacy_plicy","content":"https://t.example/privacy"}]}"""
            ) else replies.take()
        }
        ComSpUtils.init(context)
        AppConfig.setBaseUrl(server.url("/").toString())
        try {
            block(server)
        } finally {
            // This runs in finally, so a failed assertion still leaves no base URL override and no
            // logged-in user behind.
            AppConfig.setBaseUrl(null)
            UserManager.logout()
        }
    }

    @Test
    fun headersCarryTheSessionTokenAndAStaleSessionIsNotSent() = withServer { server ->
        UserManager.saveUserInfo(UserInfo(7, "u", null, null, null, "token-7", null, null, null, null, null))
        // The raw call factory sends plain OkHttp requests through the same client the Retrofit
        // services use, without a service interface.
        val factory = RetrofitClientManager.createRetrofit(context).callFactory()
        replies.put(MockResponse().setBody("{}"))
        factory.newCall(Request.Builder().url(server.url("/api/v1/client/home")).build()).execute().close()
        var sent = server.takeRequest()
        // Config requests can arrive before the home call, and takeRequest returns requests in
        // arrival order, so they are skipped.
        while (sent.path == "/api/v1/client/config") sent = server.takeRequest()
        assertEquals("token-7", sent.getHeader("Authorization"))
        assertEquals(AppConfig.appId, sent.getHeader("App-Id"))
        assertEquals("android", sent.getHeader("Device-TYPE"))
        assertEquals(AppConfig.versionCode.toString(), sent.getHeader("Version-Code"))
        assertTrue(sent.getHeader("Device-Info")!!.contains("deviceModel"))

        // a call made for the first account is not sent once another account logged in
        val stale = factory.newCall(Request.Builder().url(server.url("/api/v1/client/home")).build())
        UserManager.saveUserInfo(UserInfo(8, "v", null, null, null, "token-8", null, null, null, null, null))
        // If execute returned normally, the AssertionError would fail the test. It is not an
        // IOException, so the catch below does not swallow it.
        try {
            stale.execute()
            throw AssertionError("sent")
        } catch (e: IOException) {
            assertEquals("Account changed before request dispatch", e.message)
        }
    }

    @Test
    fun businessAndHttpErrorsAreMapped() = withServer { server ->
        UserManager.saveUserInfo(UserInfo(7, "u", null, null, null, "token-7", null, null, null, null, null))
        val api = RetrofitClientManager.createRetrofit(context).create(Api::class.java)
        replies.put(MockResponse().setBody("""{"code":0,"msg":"ok","detail":"","data":"feed"}"""))
        // code 0 with data "feed" maps to Success("feed"), compared by equals.
        assertEquals(ResponseResult.Success("feed"), runBlocking { context.apiCallData { api.home() } })

        replies.put(MockResponse().setResponseCode(404).setBody("""{"code":404,"msg":"Missing id"}"""))
        val notFound = runBlocking { context.apiCallData { api.home() } } as ResponseResult.Error
        val http = notFound.exception as ApiRequestException
        assertEquals(404, http.httpStatusCode)
        // For HTTP 404 the status is kept in httpStatusCode and the body's msg ends the message in
        // parentheses.
        assertTrue(http.message!!.endsWith("(Missing id)"))

        // 101018: the token expired, so the session of the call ends
        replies.put(MockResponse().setBody("""{"code":101018,"msg":"expired","detail":"Login expired","data":null}"""))
        val expired = runBlocking { context.apiCallData { api.home() } } as ResponseResult.Error
        assertEquals(101018, (expired.exception as ApiBusinessException).statusCode)
        // For code 101018 the exception message comes from detail ("Login expired"), not from msg
        // ("expired").
        assertEquals("Login expired", expired.exception.message)
        // The logged-out check comes only after a main-looper idle, since the logout this error
        // triggers may be queued to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(UserManager.isUserLoggedIn())
    }
}
