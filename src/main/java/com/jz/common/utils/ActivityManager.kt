/*
 * Tracks the app's activities through one lifecycle callback object registered on the Application.
 * Each callback keys the activity by its simple class name in two concurrent maps: one holds the
 * instance and the other holds its latest lifecycle state. The resumed activity is also recorded
 * as the single foreground reference. The query methods only read those maps and that reference,
 * so they report nothing until initialize has registered the callbacks. Destroy removes both map
 * entries, and cleanup empties everything and resets the initialized flag.
 */
package com.jz.common.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.ConcurrentHashMap

/**
 * Activity管理器
 * 用于管理和跟踪应用中所有Activity的生命周期和前后台状态
 */
object ActivityManager {

    private const val TAG = "ActivityManager"
    /**
     * Keyed by simple class name, so at most one instance per name is held; a later create for the
     * same name replaces the stored instance.
     */
    private val activities = ConcurrentHashMap<String, Activity>()
    /**
     * An entry is added on create and removed on destroy, while start, resume, pause and stop only
     * overwrite the value for an existing name.
     */
    private val activityStates = ConcurrentHashMap<String, ActivityState>()
    /**
     * Set on resume and cleared only when the pausing or destroyed activity is this same instance,
     * so another activity's events leave it untouched.
     */
    private var currentForegroundActivity: Activity? = null

    /**
     * Stops initialize from registering the callbacks a second time; cleanup sets it back to
     * false.
     */
    private var isInitialized = false

    /**
     * Activity生命周期状态枚举
     */
    enum class ActivityState {
        CREATED,    // 已创建
        STARTED,    // 已启动（可见但未获得焦点）
        RESUMED,    // 已恢复（前台运行）
        PAUSED,     // 已暂停
        STOPPED,    // 已停止
        DESTROYED   // 已销毁
    }

    /**
     * Activity生命周期回调
     */
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            val name = activity.javaClass.simpleName
            activities[name] = activity
            activityStates[name] = ActivityState.CREATED
            ComLoggerUtils.d(TAG, "Activity创建: $name")
        }

        override fun onActivityStarted(activity: Activity) {
            val name = activity.javaClass.simpleName
            activityStates[name] = ActivityState.STARTED
            ComLoggerUtils.d(TAG, "Activity启动: $name")
        }

        override fun onActivityResumed(activity: Activity) {
            val name = activity.javaClass.simpleName
            activityStates[name] = ActivityState.RESUMED
            currentForegroundActivity = activity
            ComLoggerUtils.d(TAG, "Activity恢复（前台）: $name")
        }

        override fun onActivityPaused(activity: Activity) {
            val name = activity.javaClass.simpleName
            activityStates[name] = ActivityState.PAUSED
            // Identity check: if B has already resumed, a pause from A must not clear B.
            if (currentForegroundActivity == activity) {
                currentForegroundActivity = null
            }
            ComLoggerUtils.d(TAG, "Activity暂停: $name")
        }

        override fun onActivityStopped(activity: Activity) {
            val name = activity.javaClass.simpleName
            activityStates[name] = ActivityState.STOPPED
            ComLoggerUtils.d(TAG, "Activity停止: $name")
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            val name = activity.javaClass.simpleName
            ComLoggerUtils.d(TAG, "Activity保存状态: $name")
        }

        override fun onActivityDestroyed(activity: Activity) {
            val name = activity.javaClass.simpleName
            // Both maps drop the name here, so a state lookup afterwards yields null rather than a
            // stored state.
            activities.remove(name)
            activityStates.remove(name)
            if (currentForegroundActivity == activity) {
                currentForegroundActivity = null
            }
            ComLoggerUtils.d(TAG, "Activity销毁: $name")
        }
    }

    /**
     * 初始化ActivityManager
     */
    fun initialize(application: Application) {
        if (isInitialized) {
            ComLoggerUtils.w(TAG, "ActivityManager已经初始化过了")
            return
        }

        ComLoggerUtils.d(TAG, "初始化ActivityManager")
        // Only lifecycle events after this call reach the maps; activities created earlier appear
        // once their next callback runs.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        isInitialized = true
        ComLoggerUtils.d(TAG, "ActivityManager初始化完成")
    }

    /**
     * 根据Activity名称获取Activity实例
     * @param activityName Activity的简单类名
     * @return Activity实例，如果不存在则返回null
     */
    fun getActivity(activityName: String): Activity? {
        return activities[activityName]
    }

    /**
     * 获取当前前台Activity
     * @return 当前前台Activity，如果不存在则返回null
     */
    fun getCurrentActivity(): Activity? {
        return currentForegroundActivity
    }

    /**
     * 获取所有Activity
     * @return Map<String, Activity> Activity名称到实例的映射
     */
    fun getAllActivities(): Map<String, Activity> {
        return activities.toMap()
    }

    /**
     * 获取所有Activity的状态
     * @return Map<String, String> Activity名称到状态中文描述的映射
     */
    fun getAllActivityStates(): Map<String, String> {
        // Values are the descriptions from getActivityStateDescription, looked up again by name,
        // not the enum; for example RESUMED becomes "前台运行".
        return activityStates.mapValues { (name, _) ->
            getActivityStateDescription(name)
        }
    }

    /**
     * 获取指定Activity的状态
     * @param activityName Activity的简单类名
     * @return ActivityState，如果不存在则返回null
     */
    fun getActivityState(activityName: String): ActivityState? {
        return activityStates[activityName]
    }

    /**
     * 获取Activity状态的中文描述
     * @param activityName Activity的简单类名
     * @return 状态的中文描述
     */
    fun getActivityStateDescription(activityName: String): String {
        // The null branch covers names that were never created, already destroyed or removed by
        // cleanup.
        return when (activityStates[activityName]) {
            ActivityState.CREATED -> "已创建"
            ActivityState.STARTED -> "已启动"
            ActivityState.RESUMED -> "前台运行"
            ActivityState.PAUSED -> "已暂停"
            ActivityState.STOPPED -> "已停止"
            ActivityState.DESTROYED -> "已销毁"
            null -> "不存在"
        }
    }

    /**
     * 获取当前正在前台运行的Activity列表
     * @return List<Activity> 正在前台运行的Activity列表
     */
    fun getForegroundActivities(): List<Activity> {
        // Joins the two maps by name; mapNotNull drops a RESUMED state whose instance is no longer
        // in the instance map.
        return activityStates.entries
            .filter { it.value == ActivityState.RESUMED }
            .mapNotNull { activities[it.key] }
    }

    /**
     * 检查指定名称的Activity是否存在
     * @param activityName Activity的简单类名
     * @return Boolean 是否存在
     */
    fun isActivityExists(activityName: String): Boolean {
        return activities.containsKey(activityName)
    }

    /**
     * 检查指定名称的Activity是否正在前台运行
     * @param activityName Activity的简单类名
     * @return Boolean 是否在前台运行
     */
    fun isActivityForeground(activityName: String): Boolean {
        return activityStates[activityName] == ActivityState.RESUMED
    }

    /**
     * 检查当前是否有Activity在前台运行
     * @return Boolean 当前是否有Activity在前台运行
     */
    fun isAppInForeground(): Boolean {
        // Depends only on the single reference, so it is false in the gap between one activity's
        // pause and the next one's resume.
        return currentForegroundActivity != null
    }

    /**
     * 获取当前正在前台运行的Activity数量
     * @return Int 前台运行的Activity数量
     */
    fun getForegroundActivityCount(): Int {
        return activityStates.values.count { it == ActivityState.RESUMED }
    }

    /**
     * 获取当前存在的Activity数量
     * @return Int Activity总数量
     */
    fun getActivityCount(): Int {
        return activities.size
    }

    /**
     * 检查指定的Activity是否为当前前台Activity
     * @param activity 要检查的Activity
     * @return Boolean 是否为当前前台Activity
     */
    fun isCurrentActivity(activity: Activity): Boolean {
        return currentForegroundActivity == activity
    }

    /**
     * 清理资源
     */
    fun cleanup() {
        // The registered callbacks are left in place, so later lifecycle events fill these maps
        // again.
        activities.clear()
        activityStates.clear()
        currentForegroundActivity = null
        isInitialized = false
        ComLoggerUtils.d(TAG, "ActivityManager资源清理完成")
    }
}
