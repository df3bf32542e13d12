/*
 * Signs a guest in, opens JZBridgeWebViewActivity on the BackendServer's base URL, and checks that
 * its WebView loaded that URL. It then calls the JavaScript interface registered under its name
 * directly, as page script would, and waits for the activity to finish.
 */
package com.jz.main.ui.activity

import android.content.Intent
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.jz.main.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import app.account.UserSession
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Account screens against the backend stand-in: the in-app web page and its JavaScript bridge. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    @Before
    fun start() = AccountTestSupport.start()

    @After
    fun end() = UserSession.clearUserData()

    @Test
    fun webPageBridgeClosesThePage() {
        AccountTestSupport.login()
        val intent = Intent(RuntimeEnvironment.getApplication(), JZBridgeWebViewActivity::class.java)
            .putExtra("url", AccountTestSupport.backend.baseUrl())
        val page = Robolectric.buildActivity(JZBridgeWebViewActivity::class.java, intent).setup().get()
        val webView = page.findViewById<WebView>(R.id.web_view)
        assertEquals(AccountTestSupport.backend.baseUrl(), shadowOf(webView).lastLoadedUrl)
        val bridge = shadowOf(webView).getJavascriptInterface("LorraNexInterfaceName") as JsBridgeInterface
        bridge.closedCurrentPage()
        // waitFor idles the main looper each round, so a finish posted by the bridge call can run.
        AccountTestSupport.waitFor("the page to close") { page.isFinishing }
    }
}
