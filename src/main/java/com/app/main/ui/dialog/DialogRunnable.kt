/*
 * Moves a membership announcement popup through two steps, chosen by kind. Kind 0 checks whether
 * the popup may be shown and launches an admission coroutine. Any other kind starts the entry
 * animation once the container view is in place, and records the showing first. Both steps use the
 * per-user keys "<userId>_count" and "<userId>_day", and both call i() when a display condition
 * fails. The presented flag links the steps: once the animation step sets it, kind 0 skips
 * admission and only re-tests the display conditions.
 */
package com.app.main.ui.dialog

import androidx.lifecycle.lifecycleScope

import com.google.android.gms.internal.measurement.u1_2
import com.app.main.data.model.HomePopupOwner

import kotlinx.coroutines.launch

import app.membership.MembershipHistory
import app.membership.MembershipHistoryStore
import app.account.UserSession

class DialogRunnable(
    private val dialog: MembershipAnnouncementDialog,
    private val kind: Int
) : Runnable {

    override fun run() {
        when {
            // 开始展示动画
            kind != 0 -> {
                val out = dialog.loadPopup()
                if (out != null) {
                    val announcement = out.nativeAnnouncement
                    val b = dialog.binding
                    if (announcement != null && b != null) {
                        // b.a is cast to a nullable DailyGiftScrollView, so a null container is
                        // skipped silently, while a non-null view of another type throws.
                        val container = b.a as DailyGiftScrollView?
                        if (container != null) {
                            // The container must be attached to a window. The dialog and its
                            // activity must be resumed, on the first tab and inside the display
                            // window.
                            if (!dialog.isOnFirstTab() || !dialog.isActivityResumed() ||
                                !dialog.isResumed() || !container.isAttachedToWindow ||
                                !dialog.isWithinDisplayWindow()
                            ) {
                                dialog.i()
                            } else {
                                (!dialog.presented).let { if (it.not()) return@let
                                    val store = MembershipHistoryStore(dialog.requireContext())
                                    // The !! throws NullPointerException when the arguments hold
                                    // no owner.
                                    val owner = HomePopupOwner.fromBundle(dialog.arguments)!!
                                    val userId = owner.userId
                                    val scheduleDay = announcement.day
                                    val recorded = synchronized(store) {
                                        // A user id of zero or below records nothing, which sends
                                        // the flow to i().
                                        val uid = if (userId > 0L) userId else return@synchronized false
                                        val current = store.loadHistory(uid)
                                        // When the check on the stored history against the
                                        // announcement day passes, the count grows by one and the
                                        // day is replaced. For example, count 2 becomes count 3
                                        // with announcement.day as the new day.
                                        val hist = if (u1_2.b(current, scheduleDay)) {
                                            MembershipHistory(current.count + 1, scheduleDay)
                                        } else {
                                            null
                                        }
                                        if (hist != null) {
                                            // apply() writes to disk asynchronously, but the
                                            // in-memory preferences hold the new values for the
                                            // next read.
                                            store.prefs.edit()
                                                .putInt("${uid}_count", hist.count)
                                                .putString("${uid}_day", hist.lastDay).apply()
                                            true
                                        } else {
                                            false
                                        }
                                    }
                                    if (!recorded) {
                                        dialog.i()
                                    } else {
                                        // presented is set before the animation starts, so a later
                                        // kind-0 run takes the presented branch instead of
                                        // admission.
                                        dialog.presented = true
                                        dialog.startEntryAnimation()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // 检查展示条件并启动准入流程
            else -> {
                // Once presented, only the display conditions are re-tested. The stored history
                // and the session are not consulted again.
                if (dialog.presented) {
                    if (dialog.isWithinDisplayWindow() && dialog.isOnFirstTab() &&
                        dialog.isActivityResumed()
                    ) {
                        dialog.startEntryAnimation()
                    } else {
                        dialog.i()
                    }
                } else {
                    // While an earlier admission job is still active, this run does nothing, so
                    // repeated posts never launch a second admission.
                    val admissionActive = dialog.admissionJob?.isActive == true
                    if (!admissionActive) {
                        val out = dialog.loadPopup()
                        if (out != null) {
                            // A missing owner or a null session state returns without calling i(),
                            // unlike a failed display or history check.
                            val owner = HomePopupOwner.fromBundle(dialog.arguments)
                            if (owner != null) {
                                val sessionState = UserSession.stateLock.current
                                if (sessionState != null) {
                                    if (dialog.isWithinDisplayWindow() && dialog.isOnFirstTab() &&
                                        dialog.isActivityResumed()
                                    ) {
                                        // 读取本地展示记录，判断当天是否还可展示
                                        val prefs = dialog.requireContext().applicationContext
                                            .getSharedPreferences("membership_7day_announcement", 0)
                                        val userId = owner.userId
                                        val count = prefs.getInt("${userId}_count", 0)
                                        val lastDay = prefs.getString("${userId}_day", "") ?: ""
                                        val history = MembershipHistory(count, lastDay)
                                        // Without a native announcement, the popup is dismissed via i().
                                        val announcement = out.nativeAnnouncement
                                        // Admission starts only if an announcement exists and the
                                        // history check against its day passes. The return skips
                                        // the i() below.
                                        if (announcement != null && u1_2.b(history, announcement.day)) {
                                            // The job is kept in admissionJob so that the active
                                            // check above sees it while it runs.
                                            dialog.admissionJob = dialog.lifecycleScope.launch(
                                                block = beginAdmission(dialog, out, sessionState)
                                            )
                                            return
                                        }
                                    }
                                    dialog.i()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
