/*
 * Checks through Robolectric that the terms dialog and the disagree dialog each publish a fragment
 * result carrying the tapped button's action string and then dismiss themselves. show registers
 * listeners for both result keys on the host's fragment manager, shows the dialog and drains the
 * main looper. click finds the dialog by tag, clicks a view by id and drains again. Every received
 * key and "action" value is appended to results, so the assertions check both the order and the
 * key of each report.
 */
package com.app.main.ui.dialog

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.res2.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The first-start dialogs tell their host the choice under the keys the splash screen listens to. */
@RunWith(RobolectricTestRunner::class)
class SplashDialogsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own host activity and an
     * empty results list.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val results = mutableListOf<Pair<String, String?>>()

    private fun show(dialog: DialogFragment, tag: String) {
        // Registering again for a key replaces the earlier listener on the fragment manager, so
        // showing the terms dialog twice does not double each report.
        for (key in listOf("hyfun.terms.action", "hyfun.disagree.action")) {
            host.supportFragmentManager.setFragmentResultListener(key, host) { k, b: Bundle -> results += k to b.getString("action") }
        }
        dialog.show(host.supportFragmentManager, tag)
        // Draining the looper commits the pending show transaction, so click can call requireView
        // on the dialog.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(tag: String, id: Int) {
        (host.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun termsDialogReportsAgreeAndDisagreeAndCloses() {
        show(TermsAndPrivacyDialog(), "terms")
        click("terms", ViewIds.btn_disagree)
        // The dialog is gone after disagree, which is why the second show can reuse the "terms"
        // tag.
        assertNull(host.supportFragmentManager.findFragmentByTag("terms"))
        show(TermsAndPrivacyDialog(), "terms")
        click("terms", ViewIds.btn_agree)
        assertEquals(listOf("hyfun.terms.action" to "disagree", "hyfun.terms.action" to "agree"), results)
        assertNull(host.supportFragmentManager.findFragmentByTag("terms"))
    }

    @Test
    fun disagreeDialogReportsExitAndCloses() {
        show(DisagreeDialog(), "disagree")
        click("disagree", ViewIds.btn_exit)
        assertEquals(listOf("hyfun.disagree.action" to "exit"), results)
        assertNull(host.supportFragmentManager.findFragmentByTag("disagree"))
    }
}
