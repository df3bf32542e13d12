/*
 * Shows each dialog fragment on a bare FragmentActivity under Robolectric, registers listeners for
 * the fragment result keys it should report to, and drives it by clicking its views. Results are
 * collected in order. The main looper is idled after showing and after each click, so pending
 * fragment transactions and results are delivered before the asserts run.
 */
package com.app.main.ui.dialog

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.identity.AppConfig
import app.membership.MembershipHistoryStore
import app.res2.ViewIds
import com.app.main.data.model.HomePopupDataModel
import com.app.main.data.model.MembershipAnnouncement
import com.google.gson.Gson
import com.jz.main.R
import com.jz.main.data.model.HomePopupOwner
import com.jz.main.ui.activity.AbstractPopupDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home popups, the membership announcement and the version dialog report to MainActivity's result keys. */
@RunWith(RobolectricTestRunner::class)
class PopupDialogsTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own host activity and
     * results list.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val results = mutableListOf<Pair<String, Bundle>>()

    private fun show(dialog: DialogFragment, args: Bundle, vararg keys: String) {
        // Each key gets a listener that records the key and its bundle; a result sent to a key
        // with no listener would stay pending instead of being recorded.
        keys.forEach { key -> host.supportFragmentManager.setFragmentResultListener(key, host) { k, b -> results += k to b } }
        dialog.arguments = args
        dialog.show(host.supportFragmentManager, "d")
        // Idling runs the pending show transaction, so the dialog's view exists before click looks
        // it up.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The dialog is found by the tag "d" that show uses; idling after the click lets its result
     * and any dismissal finish.
     */
    private fun click(id: Int) {
        (host.supportFragmentManager.findFragmentByTag("d") as DialogFragment).requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun announcementArgs() = Bundle().apply {
        // The popup carries id 31 and a day, and the owner written into the bundle carries 7, the
        // same value later passed to loadHistory.
        val popup = HomePopupDataModel(id = 31, native_announcement = MembershipAnnouncement(title = "Members", day = "2026-12-16"))
        // The popup reaches the dialog as Gson JSON under "popup", the same form the home popup
        // test uses.
        putString("popup", Gson().toJson(popup))
        HomePopupOwner("e", 1, 7).putInto(this)
    }

    @Test
    fun announcementCountsItsDayOnceAndAsksToLogIn() {
        show(MembershipAnnouncementDialog(), announcementArgs(), "hyfun.membership.announcement")
        // Showing the announcement alone records its day once in the history for 7, before any
        // click.
        assertEquals(1, MembershipHistoryStore(host).loadHistory(7).count)
        click(R.id.btn_announcement_action)
        val (_, result) = results.single()
        // Tapping the action reports LOGIN with popup id 31 and eligible true, and the dialog is
        // then removed.
        assertEquals(AbstractPopupDialog.ACTION_LOGIN, result.getString(AbstractPopupDialog.RESULT_ACTION))
        assertEquals(31L, result.getLong(AbstractPopupDialog.RESULT_POPUP_ID))
        assertTrue(result.getBoolean(AbstractPopupDialog.RESULT_IS_ELIGIBLE))
        assertNull(host.supportFragmentManager.findFragmentByTag("d"))
        // The same day again is not counted, and the user is no longer eligible.
        results.clear()
        show(MembershipAnnouncementDialog(), announcementArgs(), "hyfun.membership.announcement")
        click(R.id.btn_close)
        // The repeated day leaves the count at 1, and the close result reports the user as no
        // longer eligible.
        assertEquals(1, MembershipHistoryStore(host).loadHistory(7).count)
        assertEquals(AbstractPopupDialog.ACTION_CLOSE, results.single().second.getString(AbstractPopupDialog.RESULT_ACTION))
        assertFalse(results.single().second.getBoolean(AbstractPopupDialog.RESULT_IS_ELIGIBLE))
    }

    @Test
    fun homePopupImageTapAsksToOpenItsPageAndCloses() {
        val popup = HomePopupDataModel(id = 5, image = "https://example.invalid/a.png", url = "https://example.invalid/")
        show(HomePopupDialog(), Bundle().apply { putString("popup", Gson().toJson(popup)) }, "hyfun.popup.action", "hyfun.popup.dismissed")
        click(ViewIds.iv_popup_image)
        val action = results.first { it.first == "hyfun.popup.action" }.second
        // An image tap reports operate 2 on the action key with the whole popup as JSON, and
        // reports the dismissed popup's id, 5, on its own key.
        assertEquals(2, action.getInt("operate"))
        assertEquals(5L, Gson().fromJson(action.getString(AbstractPopupDialog.RESULT_POPUP_JSON), HomePopupDataModel::class.java).id)
        assertEquals(5L, results.first { it.first == "hyfun.popup.dismissed" }.second.getLong(AbstractPopupDialog.RESULT_DISMISSED_POPUP_ID))
    }

    @Test
    fun forcedVersionUpdateOpensTheStoreAndStays() {
        AppConfig.init()
        val args = Bundle().apply {
            putString("description", "New"); putBoolean("force", true)
            // A target version code one above the running one, with force set, makes the update
            // mandatory, so the cancel button is hidden.
            putString("targetVersionCode", (AppConfig.versionCode + 1).toString())
        }
        show(VersionUpdateDialog(), args, VersionUpdateDialog.RESULT_SOURCE_VERSION_UPDATE)
        assertEquals(View.GONE, (host.supportFragmentManager.findFragmentByTag("d") as DialogFragment).requireView().findViewById<View>(ViewIds.btn_cancel).visibility)
        click(ViewIds.btn_update)
        assertEquals(VersionUpdateDialog.ACTION_UPDATE, results.single().second.getString("action"))
        // Update reports ACTION_UPDATE and starts an intent whose data contains the app's package
        // name; because the update is forced, the dialog is still shown afterwards.
        assertTrue(shadowOf(host).nextStartedActivity.data.toString().contains(AppConfig.packageName))
        assertNotNull(host.supportFragmentManager.findFragmentByTag("d"))
    }
}
