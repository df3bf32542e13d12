/*
 * Drives the repositories over real HTTP against a BackendServer started anew for each test, and
 * checks how each answer is mapped into ResponseResult. start initialises ComSpUtils with the
 * application before pointing AppConfig at the server. stop clears the base URL before closing the
 * server, so no test carries its address into the next. Each case runs the suspend call under
 * runBlocking and casts the result to the expected Success or Error branch, so a wrong branch
 * fails the test with a ClassCastException.
 */
package com.jz.main.data.repository

import org.robolectric.RuntimeEnvironment
import app.account.AccountSession
import app.identity.AppConfig
import com.jz.common.base.model.ResponseResult
import com.jz.common.network.ApiBusinessException
import com.jz.common.sp.ComSpUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The com.jz.main repositories (RetrofitClientManager stack) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class JzRepositoriesTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        ComSpUtils.init(context)
        // Port 0 lets the server take any free port, and baseUrl() is read back from it, so no
        // test assumes a fixed port.
        backend = BackendServer.start(0)
        AppConfig.setBaseUrl(backend.baseUrl())
    }

    @After
    fun stop() {
        AppConfig.setBaseUrl(null)
        backend.close()
    }

    @Test
    fun configApiParsesTheClientConfig() = runBlocking {
        val result = ConfigRepository(context).getClientConfig()
        val data = (result as ResponseResult.Success).data
        // The expected URLs are built from the server's own base address, so they hold for
        // whatever port was chosen at start.
        assertEquals(backend.baseUrl() + "pages/terms.html", data.loginServiceProtocol)
        assertEquals(backend.baseUrl() + "pages/support.html", data.qq)
        assertEquals("Get the app", data.dlMulti?.title)
    }

    @Test
    fun mainApiBusinessErrorKeepsTheServerCodeAndText() = runBlocking {
        // An unknown popup id sent with AccountSession.ANONYMOUS makes the server answer with a
        // business error, and the repository keeps that error's numeric code and text on
        // ApiBusinessException.
        val result = MainHomeRepository(context).operateHomePopup(987654, 1, AccountSession.ANONYMOUS)
        val error = (result as ResponseResult.Error).exception as ApiBusinessException
        assertEquals(100002, error.statusCode)
        assertEquals("Popup not found", error.message)
    }

    @Test
    fun httpErrorBecomesAnErrorResult() = runBlocking {
        // A separate MockWebServer replaces the base URL for this test only; use {} shuts it down,
        // and stop() still clears the URL afterwards.
        MockWebServer().use { broken ->
            broken.enqueue(MockResponse().setResponseCode(503))
            AppConfig.setBaseUrl(broken.url("/").toString())
            // The 503 must come back from getMemberPrice as an Error result; a thrown exception
            // would fail the test.
            val result = VipPurchaseRepository(context).getMemberPrice()
            assertTrue(result is ResponseResult.Error)
        }
    }

    @Test
    fun communityReplyForAnAccountThatChangedMidCallIsDropped() = runBlocking {
        val owner = AccountSession(1L, 7L, "token-a")
        val other = AccountSession(2L, 8L, "token-b")
        // checks counts the session lookups: the first returns owner and every later one returns
        // other, so a lookup before the request and one after it see different accounts.
        var checks = 0
        // The account switches after the request went out: the second check sees another session.
        val repository = GameCommunityRepository(context, session = { if (checks++ == 0) owner else other })
        try {
            repository.reviews(1, 1, 0, owner)
            fail("a reply for a stale account must not be handed back")
        } catch (expected: CancellationException) {
            // Exactly two lookups show that the reply was rejected on the check after the call,
            // with no further lookup.
            assertEquals(2, checks)
        }
    }
}
