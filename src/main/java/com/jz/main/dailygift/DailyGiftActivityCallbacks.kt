/*
 * Forwards activity lifecycle events to a DailyGiftReminderCoordinator. On resume it records the
 * activity, resets session state, retries pending closes, posts the dismiss task and schedules the
 * refresh, minute tick and any needed retry or show. Pause and destroy both go to the
 * coordinator's destroy handler.
 */
package com.jz.main.dailygift

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

internal class DailyGiftActivityCallbacks(
    private val owner: DailyGiftReminderCoordinator
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) {
        // A WeakReference keeps the coordinator from holding the activity in memory.
        owner.activityRef = WeakReference(activity)
        owner.resetIfSessionChanged()
        owner.retryPendingCloses(true)
        owner.handler.post(owner.dismissTask)
        owner.scheduleRefresh()
        if (owner.pendingRetry) owner.scheduleFetchRetry(1_500L)
        // The show is scheduled, 1.5 s out, only when the cycle for the current time is not yet
        // marked shown.
        if (!owner.isCycleShown(DailyGiftTime.cycleAt(owner.nowProvider()).id)) {
            owner.scheduleShow(1_500L)
        }
        owner.scheduleMinuteTick()
    }

    /**
     * Pause is routed to the same handler as destroy.
     */
    override fun onActivityPaused(activity: Activity) = owner.onActivityDestroyed(activity)
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = owner.onActivityDestroyed(activity)
}
