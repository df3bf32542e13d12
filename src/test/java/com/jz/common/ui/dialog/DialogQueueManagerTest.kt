/*
 * Checks DialogQueueManager's ordering with real Dialog objects whose showAction records a name.
 * Only one dialog shows at a time, the highest priority shows first, and an item whose tag is
 * already queued is dropped. A dialog already in the fragment manager becomes current when the
 * manager attaches. finishCurrent followed by a looper idle moves on to the next item. Delays run
 * on the main looper's clock, so idleFor advances them.
 */
package com.jz.common.ui.dialog

import android.app.Dialog
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogQueueManagerTest {
    @Test
    fun dialogsShowOneAtATimeByPriority() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = DialogQueueManager()
        manager.attachToActivity(activity.supportFragmentManager, activity)
        val shown = mutableListOf<String>()
        // tag defaults to name, so the second "high" shares its tag with the first.
        fun item(name: String, priority: Int, tag: String? = name) =
            DialogItem(priority = priority, dialog = Dialog(activity), showAction = { shown += name }, tag = tag)

        // "low" has the lowest priority and a 100 ms delay. idle() runs only tasks due now, so its
        // delay has not passed when "high" shows.
        manager.enqueue(item("low", 1).copy(delay = 100))
        manager.enqueue(item("high", 5))
        manager.enqueue(item("middle", 3))
        manager.enqueue(item("high", 9)) // same tag: dropped
        shadowOf(Looper.getMainLooper()).idle()
        // the undelayed higher priority item displaced the one still counting down
        assertEquals(listOf("high"), shown)

        manager.finishCurrent(manager.current!!)
        shadowOf(Looper.getMainLooper()).idle()
        manager.finishCurrent(manager.current!!)
        // After the second finish shows "middle", 200 ms of looper time is more than the 100 ms
        // delay of "low", so it shows last.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertEquals(listOf("high", "middle", "low"), shown)
    }

    @Test
    fun itemQueuedBeforeTheActivityShowsAfterARestoredDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // This DialogFragment is added under "restored" before the manager exists or attaches.
        DialogFragment().show(activity.supportFragmentManager, "restored")
        activity.supportFragmentManager.executePendingTransactions()
        val manager = DialogQueueManager()
        val shown = mutableListOf<String>()
        manager.enqueue(DialogItem(priority = 1, dialog = Dialog(activity), showAction = { shown += "early" }, tag = "early"))
        manager.attachToActivity(activity.supportFragmentManager, activity)
        // Attaching adopts the existing dialog as current instead of showing "early", even though
        // "early" was enqueued first. "early" shows only after "restored" is finished.
        assertEquals("restored", manager.current!!.tag)

        manager.finishCurrent(manager.current!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("early"), shown)
    }
}
