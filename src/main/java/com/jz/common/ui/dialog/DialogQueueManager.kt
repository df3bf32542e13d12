/*
 * Keeps one dialog item current at a time, with the rest waiting in a priority queue. enqueue adds
 * items, showNext pulls the next one into current with an uptime due time, and tryShowCurrent
 * posts a delayed DialogShowTask on the main looper, but only while the host is resumed and its
 * fragment manager can still commit. finishCurrent, the closed-result listener, removeByTag and
 * removeDialogFragments clear current and advance the queue. attachToActivity binds the manager to
 * one activity. detach unbinds it and can save unshown fragments as PendingFragment records, which
 * the next attach rebuilds with their remaining delays.
 */
package com.jz.common.ui.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import java.util.PriorityQueue

class DialogQueueManager {
    /** WAITING: the current item counts down to its show; SHOWING: it is on screen. */
    enum class Phase { WAITING, SHOWING }

    /**
     * Items waiting behind current; poll returns the least item by DialogItem's own ordering.
     */
    private val queue = PriorityQueue<DialogItem>()
    private val handler = Handler(Looper.getMainLooper())
    @JvmField var current: DialogItem? = null
    @JvmField var phase = Phase.WAITING
    /**
     * Uptime in ms at which current is due. When current is put back in the queue, this value is
     * copied into its lastResumeAt so the item keeps its due time.
     */
    private var scheduledTime = 0L
    /**
     * The show task posted for current, kept so cancelPendingShow can remove it; null when nothing
     * is posted.
     */
    @JvmField var pendingRunnable: DialogShowTask? = null
    @JvmField var hostActivity: FragmentActivity? = null
    @JvmField var fm: FragmentManager? = null
    private var lifecycleObserver: DialogQueueObserver? = null
    /**
     * Filled by detach(true) and used up by the next attachToActivity, which empties it first.
     */
    private var pendingDialogs: List<PendingFragment> = emptyList()

    companion object {
        // Kotlin's default lazy is synchronized, so instance and getInstance return the same
        // single object.
        val lazyInstance = lazy { DialogQueueManager() }

        @get:JvmName("instanceValue")
        val instance: DialogQueueManager get() = lazyInstance.value

        @JvmStatic
        fun getInstance(): DialogQueueManager = lazyInstance.value

        /** Queue calls are made on the main thread only. */
        @JvmStatic
        fun prepare() {
            check(Looper.myLooper() == Looper.getMainLooper())
        }

        // True when the item's fragment has the given class name and its arguments pass shouldRemove
        private fun matchesFragment(
            className: String,
            shouldRemove: (Bundle?) -> Boolean,
            item: DialogItem
        ): Boolean {
            // An item without a fragment never matches.
            val fragment = item.dialogFragment ?: return false
            return fragment.javaClass.name == className && shouldRemove(fragment.arguments)
        }
    }

    fun enqueue(item: DialogItem) {
        val tag = item.tag
        if (tag != null) {
            // Items with the same tag are dropped, whether the tag is on current or already
            // queued; null tags are never deduplicated.
            if (current?.tag == tag) return
            if (queue.any { it.tag == tag }) return
        }
        val uptimeMillis = SystemClock.uptimeMillis()
        // A newcomer replaces current only if current is still counting down, the newcomer has no
        // delay and its priority is strictly higher. Example: current has priority 1 and is due in
        // 500 ms; a new item with priority 5 and delay 0 shows at once. The old item is requeued,
        // and lastResumeAt keeps its original due time.
        if (current != null && phase == Phase.WAITING && scheduledTime > uptimeMillis && item.delay <= 0L && item.priority > current!!.priority) {
            val old = current!!
            cancelPendingShow()
            old.lastResumeAt = scheduledTime
            queue.offer(old)

            current = item
            scheduledTime = uptimeMillis
            tryShowCurrent()
            return
        }
        queue.offer(item)
        // With no current item the queue advances at once; otherwise the item waits until
        // finishCurrent or a removal calls showNext.
        if (current == null) {
            showNext()
        }
    }

    fun add(item: DialogItem) = enqueue(item)

    fun attachToActivity(fragmentManager: FragmentManager, owner: FragmentActivity) {
        checkMainThread()
        // Attaching again to the same activity changes nothing.
        if (hostActivity === owner) return

        if (hostActivity !== null) {
            // Switching activities this way drops current, the queue and any saved pending list,
            // because detach(false) saves nothing.
            detach(false)
        }

        hostActivity = owner
        fm = fragmentManager

        // Any result under this key finishes whatever item is current; the listener is scoped to
        // owner's lifecycle.
        fragmentManager.setFragmentResultListener("hyfun.dialog.closed", owner) { _, _ -> current?.let(::finishCurrent) }

        // An already-added tagged DialogFragment becomes current in SHOWING phase with priority
        // 100 and a no-op showAction, so nothing is shown on top of it. A current item that was
        // still WAITING is requeued first with its due time.
        val visibleDialog = fragmentManager.fragments
            .filterIsInstance<DialogFragment>()
            .firstOrNull { it.isAdded && it.tag != null }
        if (visibleDialog != null) {
            current?.takeIf { phase == Phase.WAITING }?.let { old ->
                cancelPendingShow()
                old.lastResumeAt = scheduledTime
                queue.offer(old)
            }
            current = DialogItem(
                priority = 100,
                dialogFragment = visibleDialog,
                showAction = {},
                tag = visibleDialog.tag
            )
            phase = Phase.SHOWING
        }

        val deferredDialogs = pendingDialogs
        pendingDialogs = emptyList()
        for (pending in deferredDialogs) {
            // Each saved fragment is rebuilt through the fragment factory with its recorded class
            // loader, gets a copy of the saved arguments, and goes through enqueue, so tag
            // deduplication and preemption apply again.
            val fragment = fragmentManager.fragmentFactory.instantiate(pending.loader, pending.className) as DialogFragment
            fragment.arguments = pending.arguments?.let(::Bundle)
            val item = DialogItem(
                priority = pending.priority,
                delay = pending.delay,
                dialogFragment = fragment,
                showAction = { fragment.show(fragmentManager, pending.tag) },
                tag = pending.tag,
            )
            item.lastResumeAt = pending.resumeDueAt
            enqueue(item)
        }

        val observer = DialogQueueObserver(this)
        owner.lifecycle.addObserver(observer)
        lifecycleObserver = observer

        // Runs after the observer is registered, so a host that is not yet resumed only defers the
        // show.
        tryShowCurrent()
    }

    internal fun cancelPendingShow() {
        pendingRunnable?.let(handler::removeCallbacks)
        pendingRunnable = null
    }

    fun finishCurrent(item: DialogItem) {
        // The identity check makes a stale or repeated finish do nothing.
        if (current === item) {
            cancelPendingShow()
            current = null
            try {
                // onDismiss runs with current already null. If it enqueues an item, that item
                // becomes current and the finally block skips showNext. The finally block still
                // advances the queue if onDismiss throws.
                item.onDismiss?.invoke()
            } finally {
                if (current == null) showNext()
            }
        }
    }

    fun detach(keepUnshown: Boolean) {
        cancelPendingShow()
        val unclosed = mutableListOf<Pair<DialogItem, Long>>()
        val ordered = if (keepUnshown) {
            if (phase == Phase.WAITING) {
                // Only a WAITING current is saved, with its remaining countdown; a SHOWING current
                // is dropped.
                current?.let { unclosed.add(it to (scheduledTime - SystemClock.uptimeMillis()).coerceAtLeast(0L)) }
            }
            // A copy is drained, so the order follows the queue's priority without emptying the
            // queue before it is cleared below.
            val items = PriorityQueue(queue)
            while (items.isNotEmpty()) {
                val item = items.poll()
                // A requeued item keeps the time left to its old due time, clamped at 0; for
                // example, due 2000 ms from now gives delay 2000. Other items keep their own
                // delay.
                val delay = item.lastResumeAt
                    ?.let { (it - SystemClock.uptimeMillis()).coerceAtLeast(0L) }
                    ?: item.delay
                unclosed.add(item to delay)
            }
            unclosed
        } else {
            emptyList()
        }
        val pendings = ArrayList<PendingFragment>()
        for ((item, delay) in ordered) {
            // Items without a fragment cannot be rebuilt and are not saved.
            val fragment = item.dialogFragment ?: continue
            val fragmentClass = fragment::class.java
            val resumeDueAt = if (item === current && phase == Phase.WAITING) {
                scheduledTime
            } else {
                item.lastResumeAt
            }
            pendings.add(
                PendingFragment(
                    className = fragmentClass.name,
                    loader = fragmentClass.classLoader!!,
                    arguments = fragment.arguments?.let(::Bundle),
                    tag = item.tag,
                    priority = item.priority,
                    delay = delay,
                    resumeDueAt = resumeDueAt,
                )
            )
        }
        pendingDialogs = pendings
        // Unhooks the observer and listener and clears the binding. phase is left as it is;
        // showNext sets it again.
        lifecycleObserver?.let { hostActivity?.lifecycle?.removeObserver(it) }
        fm?.clearFragmentResultListener("hyfun.dialog.closed")
        lifecycleObserver = null
        hostActivity = null
        fm = null
        current = null
        queue.clear()
    }

    fun removeByTag(tag: String?) {
        checkMainThread()
        if (tag == null) return
        queue.removeAll { it.tag == tag }
        val currentItem = current
        // A WAITING current with this tag is finished, including its onDismiss; a SHOWING dialog
        // with the tag is left on screen.
        if (currentItem != null && currentItem.tag == tag && phase == Phase.WAITING) {
            finishCurrent(currentItem)
        }
    }

    fun removeDialogFragments(
        className: String,
        shouldRemove: (Bundle?) -> Boolean
    ) {
        checkMainThread()

        // Saved pending fragments are filtered too, so a removal also holds across detach and
        // reattach.
        pendingDialogs = pendingDialogs.filterNot { pending ->
            pending.className == className && shouldRemove(pending.arguments)
        }

        queue.removeAll { matchesFragment(className, shouldRemove, it) }

        val currentItem = current ?: return
        if (!matchesFragment(className, shouldRemove, currentItem)) return

        cancelPendingShow()
        current = null
        // Only a dialog already on screen is dismissed. Unlike finishCurrent, this path does not
        // invoke onDismiss.
        if (phase == Phase.SHOWING) {
            currentItem.dialogFragment?.dismissAllowingStateLoss()
        }
        showNext()
    }

    private fun checkMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper())
    }

    internal fun tryShowCurrent() {
        cancelPendingShow()
        val item = current ?: return
        if (phase != Phase.WAITING) return
        // With no host bound, the lifecycle check is skipped and the show can still be posted.
        hostActivity?.lifecycle?.currentState?.let {
            if (it != Lifecycle.State.RESUMED) return
        }
        val manager = fm
        // Fragment-backed items wait while the manager is destroyed or has saved state; items
        // without a fragment are not held back here.
        if (item.dialogFragment != null && manager != null && (manager.isDestroyed || manager.isStateSaved)) return
        val runnable = DialogShowTask(this, item)
        // A due time in the past posts with 0 delay.
        handler.postDelayed(runnable, (scheduledTime - SystemClock.uptimeMillis()).coerceAtLeast(0L))
        pendingRunnable = runnable
    }

    private fun showNext() {
        val item = queue.poll() ?: return
        current = item
        phase = Phase.WAITING
        // A saved lastResumeAt wins; otherwise the item is due at now plus its delay clamped at 0,
        // for example uptime 10000 plus 300 gives 10300.
        scheduledTime = item.lastResumeAt ?: SystemClock.uptimeMillis() + item.delay.coerceAtLeast(0L)
        // Cleared so the saved due time is not reused the next time the item is requeued.
        current!!.lastResumeAt = null

        tryShowCurrent()
    }

}
