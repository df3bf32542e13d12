/*
 * Runs one step of the daily gift reminder, chosen by taskKind, against the shared coordinator,
 * which holds the session, the pending plan, the visible dialog and the preferences. The session
 * step resets state when the session changes, retries pending closes, then schedules either a
 * fetch retry or a show. The show step checks the last plan and either shows a Toast and commits
 * the plan at once, or builds a dialog that goes through the dialog queue on the queue's host
 * activity and is shown directly elsewhere. Any taskKind other than the four constants runs the
 * refresh retry.
 */
package com.jz.main.dailygift

import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.jz.common.ui.dialog.DialogDismissListener
import com.jz.common.ui.dialog.DialogItem
import com.jz.common.ui.dialog.DialogQueueManager
import app.ui.base.BaseBindingActivity
import com.app.main.ui.dialog.DailyGiftDialog
import com.jz.main.viewmodel.MainHomeViewModel
import app.res2.StringResources

/**
 * 按任务类型在协调器上执行每日礼物提醒的各个步骤：展示礼物弹窗或提示、会话检查、清理已展示的弹窗、拉取弹窗以及重试刷新。
 */
class DailyGiftRunnable(
    private val coordinator: DailyGiftReminderCoordinator,
    private val taskKind: Int,
) : Runnable {
    override fun run() {
        when (taskKind) {
            TASK_SESSION -> {
                coordinator.resetIfSessionChanged()
                // Without a current activity the session step stops after the reset, so nothing is
                // scheduled.
                if (coordinator.currentActivity() != null) {
                    coordinator.retryPendingCloses(true)
                    when {
                        // A pending retry takes priority over showing, and either way the work is
                        // posted 350 ms later instead of running inline.
                        coordinator.pendingRetry -> coordinator.scheduleFetchRetry(350L)
                        // A show is scheduled only when the cycle computed from nowProvider is not
                        // yet marked as shown.
                        !coordinator.isCycleShown(
                            DailyGiftTime.cycleAt(coordinator.nowProvider()).id
                        ) -> coordinator.scheduleShow(
                            350L
                        )
                    }
                }
            }

            TASK_FETCH -> coordinator.fetch(force = false)
            TASK_SHOW -> showDialog()
            TASK_REMOVE_SHOWN -> coordinator.removeShownPopups()
            else -> if (coordinator.pendingRetry && coordinator.currentActivity() != null) {
                // The home screen reloads its popups through its view model, which hands them back here.
                val homeViewModel = (coordinator.currentActivity() as? BaseBindingActivity<*, *>)?.viewModel as? MainHomeViewModel
                if (homeViewModel != null) {
                    homeViewModel.loadHomePopup(forceReload = false)
                } else {
                    // Used when the activity has no MainHomeViewModel to reload through.
                    coordinator.fetch(force = true)
                }
            }
        }
    }

    /**
     * Checks that make the plan invalid for good clear lastPlan so it is not tried again, while
     * checks for conditions that can pass, such as a busy screen, return and keep the plan for a
     * later run.
     */
    private fun showDialog() {
        val activity = coordinator.currentActivity() ?: return
        val session = coordinator.currentSession ?: return
        val plan = coordinator.lastPlan ?: return
        // While a consume job is running, showing waits and the plan is kept.
        if (coordinator.consumeJob?.isActive == true) return
        val preferences = coordinator.preferences
        val userId = session.userId
        val shownCycleId = preferences.lastShownCycle(userId)
        val nowMillis = coordinator.nowProvider()
        val grant = plan.grant
        // A non-positive user, a grant for another account or a blank grant id drops the plan.
        if (userId <= 0L || grant.accountId != userId || grant.grantId.isBlank()) {
            coordinator.lastPlan = null
            return
        }
        if (grant.amountMinutes <= 0) {
            coordinator.lastPlan = null
            return
        }
        val day = DailyGiftTime.cycleAt(nowMillis)
        // The grant must belong to today's cycle, and a cycle already shown to this user is not
        // shown again.
        if (grant.cycleId != day.id || shownCycleId == day.id) {
            coordinator.lastPlan = null
            return
        }
        // The grant time must lie in [startsAtMillis, refreshAtMillis) and not in the future; for
        // example, a grant one millisecond before startsAtMillis belongs to the previous cycle and
        // is dropped.
        if (grant.grantedAtMillis < day.startsAtMillis || grant.grantedAtMillis >= day.refreshAtMillis || grant.grantedAtMillis > nowMillis) {
            coordinator.lastPlan = null
            return
        }
        // If the session changed after the plan was read, the plan is dropped.
        if (session != coordinator.sessionProvider()) {
            coordinator.lastPlan = null
            return
        }
        // Another daily gift dialog is already up, so the plan is kept and nothing else is shown.
        if (coordinator.visibleDialog != null) return

        val inGame = coordinator.inGame(activity)
        if (!inGame && !coordinator.eligibleHost(activity)) return
        // 游戏内或用户选择了仅提示时，以 Toast 代替弹窗
        val useToast = coordinator.inGame(activity) || (userId > 0L &&
                preferences.isToastOnly(userId))
        val message = if (useToast) {
            val next = coordinator.buildNextLocalTime(activity)
            activity.getString(
                StringResources.daily_gift_toast,
                grant.displayMinutes,
                "${next.first} (${next.second.timeZoneLabel})"
            )
        } else {
            if (!coordinator.eligibleHost(activity)) return
            // Without window focus, showing is retried later through scheduleRefresh.
            if (!activity.hasWindowFocus()) {
                coordinator.scheduleRefresh()
                return
            }
            val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager
            if (fragmentManager != null) {
                // After the state is saved, fragment changes are not allowed, so the show is
                // retried later.
                if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) {
                    coordinator.scheduleRefresh()
                    return
                }
                // Any added DialogFragment counts as an open sheet, and the gift dialog waits for
                // it to close.
                val hasVisibleSheet = fragmentManager.fragments.any { fragment ->
                    fragment is DialogFragment && fragment.isAdded
                }
                if (hasVisibleSheet) {
                    coordinator.scheduleRefresh()
                    return
                }
            }
            val countdown = coordinator.buildCountdownText(activity)
            val dialog = DailyGiftDialog(
                activity,
                grant.displayMinutes,
                countdown.first,
                countdown.second,
                ToastPreferenceSetter(coordinator, session),
                ToastPreferenceHandler(coordinator, session, activity),
            )
            // Set before the dialog shows, so a second show run stops at the visibleDialog check.
            coordinator.visibleDialog = dialog
            coordinator.shownPlan = plan
            dialog.giftState = DialogDismissAction(coordinator, dialog, activity, session, plan)
            val reset = DailyGiftDialogReset(coordinator, dialog)
            // Only the home screen hosts the dialog queue.
            if (activity === DialogQueueManager.getInstance().hostActivity) {
                // The key joins the session generation and the cycle id; for example, generation 4
                // and cycle 17 give "daily_gift_4_17".
                val dialogKey = "daily_gift_${session.generation}_${grant.cycleId}"
                coordinator.dialogKey = dialogKey
                val dialogQueue = DialogQueueManager.getInstance()
                DialogQueueManager.prepare()
                val item = DialogItem(
                    10,
                    0L,
                    dialog,
                    showAction = { dialog.show() },
                    onDismiss = reset,
                    tag = dialogKey,
                )
                // The dismiss listener reports to the queue so it can move on, and reset runs as
                // the item's onDismiss.
                dialog.setOnDismissListener(DialogDismissListener(dialogQueue, item))
                dialogQueue.add(item)
                return
            }
            // Away from the queue host, dismissing the dialog runs reset directly.
            dialog.setOnDismissListener(DailyGiftDismissListener(reset))
            dialog.show()
            return
        }
        // Only the Toast path gets here, and since a Toast has no dismiss step, the plan is
        // committed right away.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        coordinator.commitPlan(plan, session)
    }


    /**
     * Values that run() matches; any other value runs the refresh retry.
     */
    companion object {
        const val TASK_SHOW = 0
        const val TASK_SESSION = 1
        const val TASK_REMOVE_SHOWN = 2
        const val TASK_FETCH = 3
    }
}
