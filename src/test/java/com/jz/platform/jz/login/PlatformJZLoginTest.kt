/*
 * Drives the JZ login screen under Robolectric, from PlatformLoginManager's login action through
 * guest registration, account login and Google sign-in. All tests share one backend server for the
 * class. The server starts in @BeforeClass and its URL is published through the app.baseUrl system
 * property. Each test then initialises preferences and the app configuration and clears any stored
 * session. Screens are built from the intents the code under test starts, and background work is
 * awaited by draining the main looper.
 */
package com.jz.platform.jz.login

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import app.account.UserSession
import com.jz.common.sp.ComSpUtils
import com.jz.main.config.AppConfigInitializer
import com.jz.platform.common.login.RegisterFastData
import com.jz.platform.jz.login.ui.activity.GuestRegisterResultActivity
import com.jz.platform.jz.login.ui.activity.PlatformJZLoginActivity
import com.jz.platform.main.PlatformLoginManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.signin.GoogleSignInHost

/** Login from the start of a login prompt: guest, account and Google sign-in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlatformJZLoginTest {
    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(0)
            // Set once, before any @Before runs AppConfigInitializer.initialize.
            System.setProperty("app.baseUrl", backend.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.close()
    }

    /** What the app's start does before any screen: preferences and the configuration the network stack reads. */
    @Before
    fun start() {
        ComSpUtils.init(RuntimeEnvironment.getApplication())
        AppConfigInitializer.initialize()
        // Removes a session left by an earlier test, so every test starts logged out; the
        // isLoggedIn assertions rely on this.
        UserSession.clearUserData()
    }

    /**
     * Makes up to 200 attempts, each draining the main looper and then checking, with 25 ms sleeps
     * between them (about 5 seconds in all). On failure it names what was awaited.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun openLogin(): PlatformJZLoginActivity {
        val app = RuntimeEnvironment.getApplication()
        // The intent that actionLogin started is taken from the application's shadow and used to
        // build the activity, so the screen gets whatever extras the manager put on it.
        PlatformLoginManager.getInstance().actionLogin(app, "")
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(PlatformJZLoginActivity::class.java, intent).setup().get()
    }

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    @Test
    fun guestRegistersSavesTheCardAndLogsIn() {
        val login = openLogin()
        click(login, com.jz.platform.jz.R.id.btn_guest_mode)
        // Peeks first so the intent stays queued for nextStartedActivity on the next line to
        // consume.
        waitFor("the result screen") { shadowOf(login).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(login).nextStartedActivity
        assertTrue(login.isFinishing)
        val data = intent.getParcelableExtra<RegisterFastData>("extra_register_data")!!
        val result = Robolectric.buildActivity(GuestRegisterResultActivity::class.java, intent).setup().get()
        assertEquals(data.username, result.binding.tvAccount.text.toString())
        assertEquals(data.password, result.binding.tvPassword.text.toString())
        // The screen holds only the buttons it answers: no "Keep browsing" that does nothing.
        assertNull(result.findViewById<View>(com.jz.platform.jz.R.id.btn_keep_browsing))

        result.binding.btnCopy.performClick()
        val clip = (result.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        assertTrue(clip.contains(data.username) && clip.contains(data.password))

        result.binding.btnSaveToAlbum.performClick()
        // The test treats the button being enabled again as the save having finished, and only
        // then reads the toast.
        waitFor("the save to finish") { result.binding.btnSaveToAlbum.isEnabled }
        assertEquals(result.getString(com.jz.platform.jz.R.string.saved_to_album), ShadowToast.getTextOfLatestToast())

        result.binding.btnLogin.performClick()
        waitFor("the login") { result.isFinishing }
        assertTrue(UserSession.isLoggedIn())
        assertEquals(data.username, UserSession.getCurrentUserInfo()?.username)
        assertNotNull(UserSession.getAccessToken())
    }

    @Test
    fun accountLoginRefusesEmptyFieldsAndShowsTheServersMessage() {
        val login = openLogin()
        click(login, com.jz.platform.jz.R.id.btn_existing_guest)
        assertEquals(View.VISIBLE, login.binding.guestAccountForm.visibility)
        click(login, com.jz.platform.jz.R.id.btn_account_login)
        assertEquals(login.getString(com.jz.platform.jz.R.string.please_enter_valid_account), ShadowToast.getTextOfLatestToast())
        // No waitFor is needed here: the refusal toast is already shown, and loading never became
        // true.
        assertFalse(login.viewModel.loading.value == true)

        login.binding.etGuestAccount.setText("nobody")
        login.binding.etGuestPassword.setText("wrong")
        click(login, com.jz.platform.jz.R.id.btn_account_login)
        // Waits for a toast containing the server's answer to the bad credentials; the screen must
        // stay open and no session may be stored.
        waitFor("the answer") { ShadowToast.getTextOfLatestToast()?.contains("Wrong username or password") == true }
        assertFalse(login.isFinishing)
        assertFalse(UserSession.isLoggedIn())
    }

    @Test
    fun googleSignInLogsInAndACancelLeavesTheUserLoggedOut() {
        val cancelled = openLogin()
        click(cancelled, com.jz.platform.jz.R.id.btn_gp_login)
        // cancel must report true. The looper is then drained so the cancel reaches the screen,
        // which must leave the user signed out with the Google button enabled again.
        assertTrue(GoogleSignInHost.cancel(cancelled))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(UserSession.isLoggedIn())
        assertTrue(cancelled.binding.btnGpLogin.isEnabled)

        val login = openLogin()
        click(login, com.jz.platform.jz.R.id.btn_gp_login)
        assertTrue(GoogleSignInHost.signIn(login, "player@example.com"))
        waitFor("the login") { login.isFinishing }
        assertTrue(UserSession.isLoggedIn())
        assertNotNull(UserSession.getAccessToken())
    }
}
