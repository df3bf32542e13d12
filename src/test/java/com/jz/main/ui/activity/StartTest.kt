/*
 * Drives the app's launch path under Robolectric. launch() builds SplashActivity from the
 * package's launcher intent, and the tests tap buttons inside the splash's dialog fragments, which
 * they find by tag. next() then takes the intent the splash started and builds MainActivity from
 * it, as the system would. Each click idles the main looper so that the dialog reacts before the
 * next check, and every wait on asynchronous work goes through AccountTestSupport.runUntil with a
 * label. The first test launches a second time to check that the agreement is remembered. The last
 * test builds MainActivity directly to check tab switching, tab colours and the double back press.
 */
package com.jz.main.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import app.res2.ViewIds
import com.jz.main.ui.fragment.DiscoverFragment
import com.jz.main.ui.fragment.HomeFragment
import com.jz.main.ui.fragment.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The start from the launcher: the terms on the first start, then MainActivity with its three tabs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The Robolectric application; its package manager supplies the launcher intent used in
     * launch().
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Calls AccountTestSupport.start() before each test, before any activity is built.
     */
    @Before
    fun backend() = AccountTestSupport.start()


    /**
     * setup() takes the activity through create, start and resume. The launcher intent gives the
     * splash the same intent as a start from the home screen.
     */
    private fun launch(): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    /**
     * Returns null while no fragment has the tag, so runUntil can poll on it.
     */
    private fun dialog(host: SplashActivity, tag: String) = host.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun click(host: SplashActivity, tag: String, id: Int) {
        // The !! and requireView() throw if the dialog is not added or has no view yet, so callers
        // wait for the dialog first.
        dialog(host, tag)!!.requireView().findViewById<View>(id).performClick()
        // Idling the main looper runs whatever the click posted before the test checks, such as
        // closing a dialog or starting the next screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the splash to start the next screen and starts it as Android would. */
    private fun next(host: Activity): MainActivity {
        var intent: Intent? = null
        // Robolectric removes an intent from the list when nextStartedActivity returns it, so the
        // loop keeps the first non-null one and stops.
        AccountTestSupport.runUntil("the main screen") { intent = shadowOf(host).nextStartedActivity; intent != null }
        assertEquals(MainActivity::class.java.name, intent!!.component!!.className)
        // Building from the captured intent keeps any extras the splash put on it.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * single() throws unless there is exactly one resumed, non-dialog fragment, so it also checks
     * that only the current tab's fragment is resumed.
     */
    private fun shown(main: MainActivity) = main.supportFragmentManager.fragments.single { it.isResumed && it !is DialogFragment }

    @Test
    fun firstStartAsksForTheTermsAndAgreeOpensTheHomeTab() {
        val splash = launch()
        // The fragment can be added before its dialog is showing, so the wait is on isShowing.
        AccountTestSupport.runUntil("the terms dialog") { dialog(splash, "SplashTermsAndPrivacyDialog")?.dialog?.isShowing == true }
        click(splash, "SplashTermsAndPrivacyDialog", ViewIds.btn_agree)
        val main = next(splash)
        assertTrue(splash.isFinishing)
        AccountTestSupport.runUntil("the home tab") { main.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed } }
        // Page 0 is the home tab, and the adapter holds three pages.
        assertEquals(0, main.binding.viewPager.currentItem)
        assertEquals(3, main.binding.viewPager.adapter!!.itemCount)

        // The agreement is kept: a second start asks nothing and goes straight on.
        val again = launch()
        // next() fails unless this launch starts MainActivity with no tap at all.
        next(again)
        assertNull(dialog(again, "SplashTermsAndPrivacyDialog"))
    }

    @Test
    fun disagreeThenExitCloses() {
        val splash = launch()
        AccountTestSupport.runUntil("the terms dialog") { dialog(splash, "SplashTermsAndPrivacyDialog") != null }
        click(splash, "SplashTermsAndPrivacyDialog", ViewIds.btn_disagree)
        // Disagreeing leads to a second dialog, tagged DisagreeDialog, not straight to an exit.
        AccountTestSupport.runUntil("the disagree dialog") { dialog(splash, "DisagreeDialog")?.dialog?.isShowing == true }
        click(splash, "DisagreeDialog", ViewIds.btn_exit)
        assertTrue(splash.isFinishing)
        // Exit closes the splash without starting any other screen.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun tabsSwitchAndDoubleBackExits() {
        // Built without an intent, so the splash and its terms are skipped.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AccountTestSupport.runUntil("the home tab") { main.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed } }
        main.findViewById<View>(ViewIds.btn_discover).performClick()
        // Page index 1 is Discover; shown() also rules out the home fragment still being resumed.
        AccountTestSupport.runUntil("the discover tab") { main.binding.viewPager.currentItem == 1 && shown(main) is DiscoverFragment }
        assertTrue(main.findViewById<View>(ViewIds.btn_discover).isSelected)
        assertFalse(main.findViewById<View>(ViewIds.btn_home).isSelected)
        // Every tab shows an icon, and the selected label reads on the selected tab's background.
        listOf(ViewIds.icon_home, ViewIds.icon_discover, ViewIds.icon_mine).forEach { assertNotNull(main.findViewById<ImageView>(it).drawable) }
        val selected = (main.findViewById<View>(ViewIds.btn_discover).background as GradientDrawable).color!!.defaultColor
        val label = main.findViewById<TextView>(ViewIds.text_discover).currentTextColor
        // The fill is composited over white in case it is translucent, and the contrast ratio must
        // then exceed 4. For example, black on white gives 21.
        assertTrue(ColorUtils.calculateContrast(label, ColorUtils.compositeColors(selected, Color.WHITE)) > 4)
        main.findViewById<View>(ViewIds.btn_mine).performClick()
        AccountTestSupport.runUntil("the mine tab") { shown(main) is MineFragment }

        // The first press only shows the toast.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // A second press right after it, with no clock advance, finishes the activity.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
