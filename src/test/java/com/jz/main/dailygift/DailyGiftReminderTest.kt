package com.jz.main.dailygift

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.account.UserSession
import app.res2.ViewIds
import com.app.main.data.model.HomePopupDataModel
import com.app.main.ui.dialog.DailyGiftDialog
import com.eldarex.main.data.repository.MainHomeRepository
import com.jz.main.ui.activity.AccountTestSupport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The reminder job: the server's type-2 gift popup shows as the daily gift dialog once per gift day. */
@RunWith(RobolectricTestRunner::class)
class DailyGiftReminderTest {
    private fun runUntil(what: String, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun serverPopups(): List<HomePopupDataModel> = runBlocking {
        MainHomeRepository(RuntimeEnvironment.getApplication()).getHomePopup().dataOrNull!!.popupList
    }

    @Test
    fun giftPopupShowsOncePerDayAndIsReportedShown() {
        AccountTestSupport.start()
        AccountTestSupport.login()
        val app = RuntimeEnvironment.getApplication()
        DailyGiftReminders.install(app)

        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        screen.windowFocusChanged(true)
        runUntil("the gift dialog") { (ShadowDialog.getLatestDialog() as? DailyGiftDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as DailyGiftDialog
        // Rule 45/type 2 gives 60 minutes, counted up to on the dialog.
        // The way to the member store reads as words.
        assertTrue(dialog.findViewById<android.widget.TextView>(ViewIds.daily_gift_premium_action)!!.text.isNotBlank())
        runUntil("the counted amount") { dialog.findViewById<android.widget.TextView>(ViewIds.daily_gift_amount)!!.text.toString() == "60" }

        dialog.findViewById<android.view.View>(ViewIds.daily_gift_confirm)!!.performClick()
        val userId = UserSession.sessionSnapshot()!!.userId
        assertEquals(DailyGiftTime.cycleAt(System.currentTimeMillis()).id, DailyGiftPreferences(app).lastShownCycle(userId))
        // The server is told the gift popup was shown, so it stops sending it.
        runUntil("the close sent") { serverPopups().none { it.id == 45L } }
        assertFalse(dialog.isShowing)

        // Leaving and coming back the same day shows no second gift dialog.
        screen.pause().resume()
        screen.windowFocusChanged(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(ShadowDialog.getLatestDialog() === dialog && !dialog.isShowing)

        // Another account that chose "toast only" is told by a toast in place of the dialog.
        AccountTestSupport.login()
        DailyGiftPreferences(app).setToastOnly(UserSession.sessionSnapshot()!!.userId, true)
        runUntil("the toast") { ShadowToast.getTextOfLatestToast()?.startsWith("Daily gift: 60 minutes") == true }
        runUntil("the close sent") { serverPopups().none { it.id == 45L } }
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }
}
