/*
 * Copies each activity's lifecycle into AppState and logs every callback through LogUtils.
 * activeSessions maps a simple class name to the activity from create to destroy, pendingRequests
 * holds that name's latest ActivityState, and currentActivity points at the resumed activity.
 */
package com.jz.common.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jz.common.utils.ActivityManager.ActivityState

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: android.app.Activity, savedInstanceState: android.os.Bundle?) {
        // Entries are keyed by simple class name, so two live instances of one class share a
        // single entry. The later one overwrites it, and destroying either one removes it.
        val name = activity.javaClass.simpleName
        AppState.activeSessions[name] = activity
        AppState. pendingRequests[name] = ActivityState.CREATED
        LogUtils.logDebug("ActivityManager", "Activity创建: $name")
    }

    override fun onActivityDestroyed(activity: android.app.Activity) {
        val name = activity.javaClass.simpleName
        AppState.activeSessions.remove(name)
        AppState.pendingRequests.remove(name)
        // currentActivity is cleared only when it is this same instance.
        if (AppState.currentActivity == activity) {
            AppState.currentActivity = null
        }
        LogUtils.logDebug("ActivityManager", "Activity销毁: $name")
    }

    override fun onActivityPaused(activity: android.app.Activity) {
        val name = activity.javaClass.simpleName
        AppState.pendingRequests[name] = ActivityState.PAUSED
        // Between one activity's pause and the next one's resume, currentActivity is null.
        if (AppState.currentActivity == activity) {
            AppState.currentActivity = null
        }
        LogUtils.logDebug("ActivityManager", "Activity暂停: $name")
    }

    override fun onActivityResumed(activity: android.app.Activity) {
        val name = activity.javaClass.simpleName
        AppState.pendingRequests[name] = ActivityState.RESUMED
        AppState.currentActivity = activity
        LogUtils.logDebug("ActivityManager", "Activity恢复（前台）: $name")
    }

    /**
     * Saving state only logs; no AppState entry changes.
     */
    override fun onActivitySaveInstanceState(activity: android.app.Activity, outState: android.os.Bundle) {
        LogUtils.logDebug("ActivityManager", "Activity保存状态: ${activity.javaClass.simpleName}")
    }

    override fun onActivityStarted(activity: android.app.Activity) {
        val name = activity.javaClass.simpleName
        AppState.pendingRequests[name] = ActivityState.STARTED
        LogUtils.logDebug("ActivityManager", "Activity启动: $name")
    }

    override fun onActivityStopped(activity: android.app.Activity) {
        val name = activity.javaClass.simpleName
        AppState.pendingRequests[name] = ActivityState.STOPPED
        LogUtils.logDebug("ActivityManager", "Activity停止: $name")
    }
}
