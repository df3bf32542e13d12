/*
 * Exercises the settings screen and the screens it leads to under Robolectric. Each screen is
 * built from the intent the previous one launched, which next() takes from the application's
 * started-activity queue. Setup points the socket URL property at the backend and resets the cloud
 * game session. Teardown unregisters this test from the event bus and ends AccountTestSupport.
 * Heartbeat connections are counted through onSdkEvent, which only receives events once a test
 * registers it. Sign-out and language paths end in assertRestarted, which expects MainActivity
 * started in a cleared task.
 */
package com.jz.main.ui.activity

import android.app.LocaleManager
import android.content.Intent
import android.os.LocaleList
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import app.account.UserSession
import app.res2.ViewIds
import com.jz.common.ui.LanguageManager
import com.jz.main.R
import com.jz.main.dailygift.DailyGiftPreferences
import com.jz.main.game.JZCloudGameSessionManager
import com.jz.main.ui.activity.AccountTestSupport.backend
import com.jz.main.ui.activity.AccountTestSupport.waitFor
import com.jz.main.ui.fragment.DeleteAccountStep1Fragment
import com.jz.main.ui.fragment.DeleteAccountStep2Fragment
import com.jz.main.ui.fragment.MineFragment
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.heartbeat.ForegroundSocketManager
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/** Settings as the Mine tab opens it, the delete-account steps and the in-app web pages, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Incremented by onSdkEvent and read in waitFor loops, so it is atomic.
     */
    private val heartbeats = AtomicInteger()

    @Before
    fun start() {
        AccountTestSupport.start()
        // Set before any screen opens, so the SDK's heartbeat socket connects to the backend.
        System.setProperty("app.socketUrl", backend.socketUrl())
        // A fresh cloud game session per test, so heartbeat counts start from zero.
        JZCloudGameSessionManager.resetSession()
    }

    @After
    fun end() {
        // Unregistered after each test, so no test instance stays subscribed to the next test's
        // events.
        ComEventBusUtils.newInstance().unregister(this)
        AccountTestSupport.end()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each call consumes one started intent; a second call returns the next one.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity

    private fun openMine(): ActivityController<MainActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<View>(ViewIds.btn_mine).performClick()
        // Idling lets the tab switch and its fragment transaction run before the settings button
        // is looked up.
        idle()
        return main
    }

    /** The settings screen as the Mine tab's settings button starts it. */
    private fun openSettings(): ActivityController<SettingsActivity> {
        openMine().get().findViewById<View>(ViewIds.iv_settings).performClick()
        val intent = next()
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
    }

    /** The main screen started again in a cleared task; returns the intent. */
    private fun assertRestarted(): Intent {
        val intent = next()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The clear-task bit must be set in the flags.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        return intent
    }

    @Test
    fun cacheSizeIsShownAndCleared() {
        // A 3 KB file in the image disk cache directory gives the screen a known size to show.
        val cached = File(app.cacheDir, "image_manager_disk_cache").apply { mkdirs() }.resolve("a.0")
        cached.writeBytes(ByteArray(3 * 1024))
        val settings = openSettings().get()
        // 3 * 1024 bytes are shown as "3 KB", and after clearing as "0 B".
        waitFor("the cache size") { settings.binding.tvCacheSize.text.toString() == "3 KB" }
        settings.binding.clearCacheCard.performClick()
        waitFor("the clear") { settings.binding.tvCacheSize.text.toString() == "0 B" }
        assertFalse(cached.exists())
        assertEquals(app.getString(R.string.clear_cache_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun appearanceChosenIsAppliedAndShown() {
        val settings = openSettings()
        settings.get().binding.appearanceCard.performClick()
        val appearance = Robolectric.buildActivity(AppearanceActivity::class.java, next()).setup().get()
        appearance.findViewById<View>(ViewIds.appearance_dark).performClick()
        // The choice is applied as the process-wide default night mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Pausing and resuming settings makes it read the appearance label again.
        settings.pause().resume()
        assertEquals(app.getString(R.string.appearance_dark), settings.get().binding.tvAppearance.text.toString())
    }

    @Test
    fun languageChosenIsStoredAndRestartsTheAppInIt() {
        val settings = openSettings().get()
        settings.binding.languageCard.performClick()
        idle()
        val sheet = settings.supportFragmentManager.findFragmentByTag("language") as DialogFragment
        val list: ListView = (sheet.dialog as AlertDialog).listView
        val chinese = LanguageManager.Mode.SIMPLIFIED_CHINESE.ordinal
        // The row position is the enum's ordinal, so this relies on the list following
        // LanguageManager.Mode's order.
        list.performItemClick(list.getChildAt(chinese), chinese, 0)
        idle()
        // The chosen tag is stored in the language preferences.
        assertEquals("zh-CN", app.getSharedPreferences("hyfun_language", 0).getString("language_tag", null))
        // The app's own locales, which Android runs the restarted app in.
        assertEquals(LocaleList.forLanguageTags("zh-CN"), app.getSystemService(LocaleManager::class.java).applicationLocales)
        assertRestarted()
    }

    @Test
    fun dailyGiftReminderSwitchIsKept() {
        AccountTestSupport.login()
        val settings = openSettings().get()
        // A fresh user starts with the reminder switch on.
        assertTrue(settings.binding.dailyGiftReminderSwitch.isChecked)
        settings.binding.dailyGiftReminderCard.performClick()
        val userId = UserSession.accountSession!!.userId
        assertTrue(DailyGiftPreferences(app).isToastOnly(userId))
        // A second instance, built without an intent, reads the stored choice and shows the switch
        // off.
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertFalse(again.binding.dailyGiftReminderSwitch.isChecked)
    }

    @Subscribe
    fun onSdkEvent(message: ComEventBusMessage<Any>) {
        // Only the connect event is counted; every other SDK event is ignored.
        if (message.strEventTag == "WEBSOCKET_CONNECT_USER_TAG") heartbeats.incrementAndGet()
    }

    @Test
    fun logoutEndsTheSdkSessionAndReturnsToASignedOutMainScreen() {
        ComEventBusUtils.newInstance().register(this)
        AccountTestSupport.login()
        val settings = openSettings().get() // the Mine tab signs the SDK in; its heartbeat socket connects
        // Exactly one heartbeat connection is expected for the signed-in account.
        waitFor("the SDK's heartbeat") { heartbeats.get() == 1 }
        // Read before sign-out, which resets it to 0.
        val userId = ComSPHelper.getSpComUserAccountId()
        // Sign-out sends a close frame, then cancels, and either may reach the stand-in first: here the frame goes out first.
        val socket = ForegroundSocketManager::class.java.getDeclaredField("socket").apply { isAccessible = true }.get(null) as WebSocket
        socket.close(1000, "Foreground session ended")
        // The pause gives the close frame time to reach the backend before sign-out cancels the
        // socket.
        Thread.sleep(200)
        settings.binding.logoutCard.performClick()
        waitFor("the stand-in to drop the heartbeat socket") { backend.socketsOf(userId) == 0 }
        assertFalse(UserSession.isLoggedIn())
        // Sign-out clears the SDK's stored token and account id as well as the session.
        assertEquals("", ComSPHelper.getSPComToken())
        assertEquals(0L, ComSPHelper.getSpComUserAccountId())
        // The restarted main screen shows the signed-out Mine tab.
        val main = Robolectric.buildActivity(MainActivity::class.java, assertRestarted()).setup().get()
        main.findViewById<View>(ViewIds.btn_mine).performClick()
        idle()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        assertEquals(View.VISIBLE, mine.binding.vipStatusText.visibility) // the login prompt
        // A second account signed in afterwards gets a heartbeat of its own.
        AccountTestSupport.login()
        // A second connection, with the SDK token now equal to the new account's access token.
        waitFor("the second account's heartbeat") { heartbeats.get() == 2 && ComSPHelper.getSPComToken() == UserSession.getAccessToken() }
    }

    @Test
    fun userAgreementOpensItsPage() {
        AccountTestSupport.login()
        val settings = openSettings().get()
        settings.binding.userAgreementCard.performClick()
        val intent = next()
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The WebView loads exactly the url extra of the intent.
        assertEquals(intent.getStringExtra("url"), shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun privacyLinkOfTheFirstStartOpensItsPage() {
        // Started from the launch intent, as on a device's first start.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        fun terms() = splash.supportFragmentManager.findFragmentByTag("SplashTermsAndPrivacyDialog") as DialogFragment?
        repeat(50) { if (terms()?.dialog?.isShowing != true) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val text = terms()!!.requireView().findViewById<TextView>(ViewIds.tv_content)
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)[1].onClick(text)
        val page = Robolectric.buildActivity(TermsPrivacyWebViewActivity::class.java, next()).setup().get()
        assertEquals(app.getString(R.string.privacy_policy_title), page.findViewById<Toolbar>(R.id.toolbar).title)
        // With no client config yet, the page of its kind; an address given (the config's) is loaded as it is.
        assertEquals("https://static.cloud.example/PrivacyPolicy.html", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        val served = backend.baseUrl() + "pages/privacy.html"
        val given = Robolectric.buildActivity(TermsPrivacyWebViewActivity::class.java,
            Intent(app, TermsPrivacyWebViewActivity::class.java).putExtra("content_type", "privacy").putExtra("url", served)).setup().get()
        assertEquals(served, shadowOf(given.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun deleteAccountInThreeStepsLeavesASignedOutApp() {
        // login returns the password, used at the end to try signing in again.
        val password = AccountTestSupport.login()
        // Captured before deletion clears the user info.
        val username = UserSession.currentUserInfo!!.username
        val settings = openSettings().get()
        settings.binding.deleteAccountCard.performClick()
        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java, next()).setup().get()
        val step1 = delete.supportFragmentManager.fragments.filterIsInstance<DeleteAccountStep1Fragment>().single()
        step1.binding.btnNext.performClick()
        idle()
        val step2 = delete.supportFragmentManager.fragments.filterIsInstance<DeleteAccountStep2Fragment>().single()
        step2.binding.btnConfirm.performClick()
        // The answer comes before the stand-in ends the account's sessions: the app says so, signs out and closes the screen.
        waitFor("the deletion") { delete.isFinishing && !UserSession.isLoggedIn() }
        assertEquals(app.getString(R.string.delete_account_success_message), ShadowToast.getTextOfLatestToast())
        // The server no longer knows the account.
        val login = Request.Builder().url(backend.baseUrl() + "api/v1/client/user/accountlogin")
            .post(FormBody.Builder().add("username", username).add("password", password).build()).build()
        // A raw login request, retried until the response no longer contains a token field; use
        // closes each response.
        waitFor("the server to drop the account") { OkHttpClient().newCall(login).execute().use { !it.body!!.string().contains("\"token\"") } }
    }

    @Test
    fun aFailedDeleteKeepsTheAccountAndCancelOrAnEndedSessionLeaveIt() {
        AccountTestSupport.login()
        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        fun step2(): DeleteAccountStep2Fragment {
            delete.supportFragmentManager.fragments.filterIsInstance<DeleteAccountStep1Fragment>().single().binding.btnNext.performClick()
            idle()
            return delete.supportFragmentManager.fragments.filterIsInstance<DeleteAccountStep2Fragment>().single()
        }
        // With the backend down, the confirm fails; the finally block brings it back even if the
        // wait fails.
        backend.setDown(true)
        try {
            step2().binding.btnConfirm.performClick()
            // Any toast is taken as the failure message.
            waitFor("the failure") { ShadowToast.getTextOfLatestToast() != null }
        } finally {
            backend.setDown(false)
        }
        assertTrue(UserSession.isLoggedIn())
        assertFalse(delete.isFinishing)
        // Popping back to step 1 lets step2() click next again.
        delete.supportFragmentManager.popBackStackImmediate()
        // Cancel returns to step 1, leaving it the only fragment.
        step2().binding.btnCancel.performClick()
        idle()
        assertTrue(delete.supportFragmentManager.fragments.single() is DeleteAccountStep1Fragment)
        // Signing out while the screen is open finishes it.
        UserSession.logout()
        idle()
        assertTrue(delete.isFinishing)
    }

    @Test
    fun bridgePageRunsOnlyForTheAccountItWasOpenedFor() {
        AccountTestSupport.login()
        val owner = UserSession.session.owner!!
        // The page is opened for an owner id and generation, plus the process name.
        fun open(ownerId: Long) = Robolectric.buildActivity(JZBridgeWebViewActivity::class.java,
            Intent(app, JZBridgeWebViewActivity::class.java).putExtra("url", backend.baseUrl() + "pages/support.html")
                .putExtra("business_web_owner_id", ownerId).putExtra("business_web_owner_generation", owner.generation)
                .putExtra("business_web_process", JZBridgeWebViewActivity.processName)).setup().get()
        // An owner id other than the signed-in user's makes the page finish at once.
        assertTrue(open(owner.userId + 1).isFinishing)
        val page = open(owner.userId)
        assertEquals(backend.baseUrl() + "pages/support.html", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // A light page keeps dark status-bar icons, as every other screen.
        assertTrue(page.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        // Signing out closes the page opened for that account.
        UserSession.logout()
        idle()
        assertTrue(page.isFinishing)
    }
}
