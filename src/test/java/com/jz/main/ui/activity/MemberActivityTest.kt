/*
 * Drives the member store's page stack with Robolectric. The overview and rules buttons each push
 * a page, every back press pops one (read from currentPage), and only a back press on the store
 * page finishes the activity. The canceled-subscription notice is also checked: with nothing to
 * manage, it hides itself and starts no activity.
 */
package com.jz.main.ui.activity

import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.res2.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The store opens from premiumIntent; its pages stack and back returns through them. */
@RunWith(RobolectricTestRunner::class)
class MemberActivityTest {
    @Test
    fun storePagesAndBack() {
        AccountTestSupport.start()
        val intent = MemberActivity.premiumIntent(RuntimeEnvironment.getApplication())
        val store = Robolectric.buildActivity(MemberActivity::class.java, intent).setup().get()
        assertEquals("How it works", store.findViewById<TextView>(ViewIds.btn_direct_how_it_works).text.toString())
        store.findViewById<View>(ViewIds.btn_member_overview).performClick()
        store.findViewById<View>(ViewIds.btn_member_rules).performClick()
        assertEquals("rules", store.currentPage)
        store.onBackPressedDispatcher.onBackPressed()
        assertEquals("overview", store.currentPage)
        store.onBackPressedDispatcher.onBackPressed()
        assertEquals("store", store.currentPage)
        // Back on the store page the activity is still open; only the next back press below
        // finishes it.
        assertFalse(store.isFinishing)
        // No canceled subscription to manage: the notice hides and Play is not opened.
        store.findViewById<View>(ViewIds.btn_manage_canceled_subscription).performClick()
        assertEquals(View.GONE, store.findViewById<View>(ViewIds.btn_manage_canceled_subscription).visibility)
        // A null result means no intent at all was started by the click.
        assertNull(shadowOf(store).nextStartedActivity)
        store.onBackPressedDispatcher.onBackPressed()
        assertTrue(store.isFinishing)
    }
}
