package com.jz.main.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.account.UserSession
import app.identity.AppConfig
import app.membership.MembershipHistoryStore
import app.res2.ViewIds
import com.app.main.data.model.HomePopupDataModel
import com.app.main.ui.dialog.HomePopupDialog
import com.app.main.ui.dialog.MembershipAnnouncementDialog
import com.app.main.ui.dialog.VersionUpdateDialog
import com.google.gson.Gson
import com.jz.main.R
import com.jz.main.ui.activity.AccountTestSupport.backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What MainActivity shows on top of the home tab, from the backend stand-in's popups and version. */
@RunWith(RobolectricTestRunner::class)
class MainPopupsTest {
    @Before
    fun signIn() {
        AccountTestSupport.start()
        AccountTestSupport.login()
    }

    private val screens = mutableListOf<ActivityController<MainActivity>>()

    /** Each screen ends as it would on leaving the app, so the next test's screen hosts the dialog queue alone. */
    @After
    fun close() = screens.forEach { it.pause().stop().destroy() }

    private fun open() = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }


    private inline fun <reified T : DialogFragment> showing(main: MainActivity): T? =
        main.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }

    private fun popupId(dialog: DialogFragment) = Gson().fromJson(dialog.requireArguments().getString("popup"), HomePopupDataModel::class.java).id

    @Test
    fun homePopupsAreReportedAndTheAnnouncementAsksToLogIn() {
        val main = open().get()
        // Popup 1's page opens outside the app: in a browser, as a device has one.
        val page = Intent(Intent.ACTION_VIEW, Uri.parse(backend.baseUrl() + "pages/event.html"))
        shadowOf(main.packageManager).addResolveInfoForIntent(page, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        AccountTestSupport.runUntil("the home popup") { showing<HomePopupDialog>(main) != null }
        val popup = showing<HomePopupDialog>(main)!!
        assertEquals(1L, popupId(popup))
        popup.requireView().findViewById<View>(ViewIds.iv_popup_image).performClick()
        assertEquals(page.data, shadowOf(main).nextStartedActivity.data)

        // Next in the queue: the membership announcement, counted for this user's day.
        AccountTestSupport.runUntil("the announcement") { showing<MembershipAnnouncementDialog>(main) != null }
        val announcement = showing<MembershipAnnouncementDialog>(main)!!
        // As wide as its sibling dialogs, so its title and text are not squeezed.
        assertEquals((main.resources.displayMetrics.widthPixels * 0.9f).toInt(), announcement.requireDialog().window!!.decorView.width)
        assertEquals("Membership week", announcement.requireView().findViewById<TextView>(R.id.tv_announcement_title).text.toString())
        announcement.requireView().findViewById<View>(R.id.btn_announcement_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(main).nextStartedActivity.component!!.className.endsWith("LoginActivity"))
        assertEquals(1, MembershipHistoryStore(main).loadHistory(UserSession.sessionSnapshot()!!.userId).count)

        // Then popup 2, closed.
        AccountTestSupport.runUntil("popup 2") { showing<HomePopupDialog>(main)?.let(::popupId) == 2L }
        showing<HomePopupDialog>(main)!!.requireView().findViewById<View>(ViewIds.btn_close).performClick()

        // The server has both operations: it leaves both out, and a later start shows none of them again.
        AccountTestSupport.waitFor("the reports") { main.viewModel.popupData.value!!.popupList.none { it.id == 1L || it.id == 2L } }
        val again = open().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(25) }
        assertTrue(again.supportFragmentManager.fragments.none { it is HomePopupDialog || it is MembershipAnnouncementDialog })
    }

    @Test
    fun newerVersionShowsTheUpdateDialog() {
        backend.publishVersion((AppConfig.versionCode + 1).toString(), "2")
        try {
            val main = open().get()
            AccountTestSupport.runUntil("the update dialog") { main.supportFragmentManager.findFragmentByTag("VersionUpdateDialog") != null }
            val dialog = main.supportFragmentManager.findFragmentByTag("VersionUpdateDialog") as VersionUpdateDialog
            assertFalse(dialog.isCancelable)
        } finally {
            backend.publishVersion(AppConfig.versionCode.toString(), "0")
        }
    }
}
