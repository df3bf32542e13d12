/*
 * Tracks the application's activities through one registered lifecycle callback, keeping two maps
 * keyed by each activity's simple class name: one holds the instance and the other its latest
 * lifecycle state, alongside the activity currently resumed. Nothing is recorded until initialize
 * registers the callback, and cleanup unregisters it and empties all state so initialize can run
 * again. On resume, pause and destroy the callback forwards the activity to the dialog managers,
 * and on resume it also notifies registered listeners. A boolean extra on an activity's intent
 * marks a pending request, which a later suitable resume turns into a queue dialog if queueing is
 * in progress.
 */
package com.lorranex.cloudgame.gamequeue.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import com.lorranex.cloudgame.gamequeue.flow.local.alert.GameQueueAlertDialogManager
import com.lorranex.cloudgame.gamequeue.manager.FloatBallManager
import com.lorranex.cloudgame.gamequeue.manager.GameQueueManager
import com.lorranex.cloudgame.gamequeue.manager.QueueDialogManager

import java.util.concurrent.ConcurrentHashMap

/**
 * Activity管理工具类
 * 
 * 功能：
 * - 管理当前Activity的生命周期
 * - 提供活动状态查询
 * - 支持资源清理
 */
object ActivityManager {
    
    private const val TAG = "ActivityManager"

    // Activity管理
    private val activities = ConcurrentHashMap<String, Activity>()
    /**
     * Kept apart from activities because a state can exist without an instance, for example for an
     * activity created before initialize whose later callbacks are still received.
     */
    private val activityStates = ConcurrentHashMap<String, ActivityState>()
    /**
     * Set on resume and cleared on pause or destroy only for that same activity, so it is null in
     * the gap between one pause and the next resume.
     */
    private var currentForegroundActivity: Activity? = null
    private var isInitialized = false
    /**
     * Set by takeNotificationRequest and consumed only by the posted block in
     * showNotificationQueueAfterResume.
     */
    private var pendingNotificationQueue = false
    private var registeredApplication: Application? = null

    // Activity生命周期监听器
    private val lifecycleListeners = mutableListOf<ActivityLifecycleListener>()
    
    /**
     * Activity状态枚举
     */
    enum class ActivityState {
        CREATED,    // 已创建
        STARTED,    // 已启动
        RESUMED,    // 已恢复（前台）
        PAUSED,     // 已暂停
        STOPPED,    // 已停止
        DESTROYED   // 已销毁
    }
    
    /**
     * Activity生命周期监听器
     */
    interface ActivityLifecycleListener {
        fun onActivityResumed(activity: Activity)
    }
    
    /**
     * 初始化ActivityManager
     */
    fun initialize(application: Application) {
        // Prevents the callbacks from being registered twice. Cleanup unregisters the callbacks
        // and resets this flag.
        if (isInitialized) {
            ComLoggerUtils.getInstance().WShort(TAG, "ActivityManager已经初始化过了")
            return
        }
        
        ComLoggerUtils.getInstance().DShort(TAG, "初始化ActivityManager")
        
        // 注册全局Activity生命周期监听器
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        registeredApplication = application
        
        isInitialized = true
        ComLoggerUtils.getInstance().DShort(TAG, "ActivityManager初始化完成")
    }
    
    /**
     * 注册Activity生命周期监听器
     */
    fun registerLifecycleListener(listener: ActivityLifecycleListener) {
        // A duplicate registration is ignored, so each listener is called once per resume.
        if (!lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener)
            ComLoggerUtils.getInstance().DShort(TAG, "注册Activity生命周期监听器")
        }
    }
    
    /**
     * 注销Activity生命周期监听器
     */
    fun unregisterLifecycleListener(listener: ActivityLifecycleListener) {
        lifecycleListeners.remove(listener)
        ComLoggerUtils.getInstance().DShort(TAG, "注销Activity生命周期监听器")
    }
    
    /**
     * 获取当前前台Activity
     */
    fun getCurrentActivity(): Activity? {
        return currentForegroundActivity
    }
    
    /**
     * 获取所有Activity
     */
    fun getAllActivities(): Map<String, Activity> {
        // Returns a snapshot copy, so callers cannot change the internal map and later lifecycle
        // changes do not show in it.
        return activities.toMap()
    }
    
    /**
     * 通过Activity名称获取Activity
     */
    fun getActivity(activityName: String): Activity? {
        return activities[activityName]
    }
    
    /**
     * 检查Activity是否存在
     */
    fun isActivityExists(activityName: String): Boolean {
        return activities.containsKey(activityName)
    }
    
    /**
     * 获取Activity状态
     */
    fun getActivityState(activityName: String): ActivityState? {
        return activityStates[activityName]
    }
    
    /**
     * 获取所有Activity的状态
     */
    fun getAllActivityStates(): Map<String, String> {
        // Values are the readable descriptions from getActivityStateDescription, not the enum
        // itself.
        return activityStates.mapValues { (key, _) ->
            getActivityStateDescription(key)
        }
    }
    
    /**
     * 获取Activity状态描述
     */
    fun getActivityStateDescription(activityName: String): String {
        return when (activityStates[activityName]) {
            ActivityState.CREATED -> "已创建"
            ActivityState.STARTED -> "已启动"
            ActivityState.RESUMED -> "前台运行"
            ActivityState.PAUSED -> "已暂停"
            ActivityState.STOPPED -> "已停止"
            ActivityState.DESTROYED -> "已销毁"
            // No entry means the name was never seen or its activity has already been destroyed.
            null -> "不存在"
        }
    }
    
    /**
     * 检查Activity是否在前台
     */
    fun isActivityForeground(activityName: String): Boolean {
        return activityStates[activityName] == ActivityState.RESUMED
    }
    
    /**
     * 获取Activity总数
     */
    fun getActivityCount(): Int {
        return activities.size
    }
    
    /**
     * 获取前台Activity数量
     */
    fun getForegroundActivityCount(): Int {
        return activityStates.values.count { it == ActivityState.RESUMED }
    }
    
    /**
     * 获取前台Activity列表
     */
    fun getForegroundActivities(): List<Activity> {
        // mapNotNull drops names that have a state but no stored instance, such as an activity
        // first seen at onActivityStarted because it was created before initialize.
        return activityStates.filter { it.value == ActivityState.RESUMED }.mapNotNull { activities[it.key] }
    }
    
    /**
     * 检查应用是否有前台Activity
     */
    fun isAppInForeground(): Boolean {
        // Reports false between one activity's pause and the next one's resume, even while the app
        // is still on screen.
        return currentForegroundActivity != null
    }
    
    /**
     * 检查当前Activity是否为指定Activity
     */
    fun isCurrentActivity(activity: Activity): Boolean {
        return currentForegroundActivity == activity
    }
    
    /**
     * 清理Activity引用
     */
    fun cleanup() {
        // Does nothing if initialize never ran, since no application is stored then.
        registeredApplication?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        registeredApplication = null
        activities.clear()
        activityStates.clear()
        currentForegroundActivity = null
        pendingNotificationQueue = false
        lifecycleListeners.clear()
        isInitialized = false
        ComLoggerUtils.getInstance().DShort(TAG, "ActivityManager资源清理完成")
    }
    
    /**
     * Activity生命周期回调
     */
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Checked at creation as well as at resume, so the flag is already set when the first
            // resume looks for it.
            takeNotificationRequest(activity)
            val activityName = activity.javaClass.simpleName
            // Keyed by simple class name, so a second instance of the same class replaces the
            // first entry, and destroying either instance removes the shared entry.
            activities[activityName] = activity
            activityStates[activityName] = ActivityState.CREATED

            ComLoggerUtils.getInstance().DShort(TAG, "Activity创建: $activityName")
        }
        
        override fun onActivityStarted(activity: Activity) {
            val activityName = activity.javaClass.simpleName

            activityStates[activityName] = ActivityState.STARTED

            ComLoggerUtils.getInstance().DShort(TAG, "Activity启动: $activityName")
        }
        
        override fun onActivityResumed(activity: Activity) {
            // Checked again on resume so an extra on the intent the activity holds at that point
            // is also picked up; takeNotificationRequest removes the extra, so one request sets
            // the flag only once.
            takeNotificationRequest(activity)
            val activityName = activity.javaClass.simpleName

            activityStates[activityName] = ActivityState.RESUMED
            currentForegroundActivity = activity
            GameQueueAlertDialogManager.getInstance().onActivityResumed(activity)
            QueueDialogManager.getInstance().onActivityResumed(activity)

            ComLoggerUtils.getInstance().DShort(TAG, "Activity恢复（前台）: $activityName")
            
            // 通知监听器
            lifecycleListeners.forEach {
                // Each listener is wrapped on its own, so an exception in one does not stop the
                // remaining listeners or the dialog step after the loop.
                try {
                    it.onActivityResumed(activity)
                } catch (e: Exception) {
                    ComLoggerUtils.getInstance().EShort(TAG, "Activity生命周期监听器异常: ${e.message}")
                }
            }

            // Runs last, after the dialog managers and listeners have already seen this activity.
            showNotificationQueueAfterResume(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            // Activity暂停时隐藏浮球（切换到另一个Activity时）
            FloatBallManager.getInstance().removeFloatBallView()
            QueueDialogManager.getInstance().onActivityPaused(activity)

            val pausedActivityName = activity.javaClass.simpleName

            activityStates[pausedActivityName] = ActivityState.PAUSED
            
            // 如果暂停的是当前前台Activity，则清空
            if (currentForegroundActivity == activity) {
                // The equality guard keeps a different activity that is already recorded as
                // current from being cleared.
                currentForegroundActivity = null
            }
            
            ComLoggerUtils.getInstance().DShort(TAG, "Activity暂停: $pausedActivityName")
        }
        
        override fun onActivityStopped(activity: Activity) {
            val activityName = activity.javaClass.simpleName

            activityStates[activityName] = ActivityState.STOPPED

            ComLoggerUtils.getInstance().DShort(TAG, "Activity停止: $activityName")
        }
        
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            val activityName = activity.javaClass.simpleName

            ComLoggerUtils.getInstance().DShort(TAG, "Activity保存状态: $activityName")
        }
        
        override fun onActivityDestroyed(activity: Activity) {
            GameQueueAlertDialogManager.getInstance().onActivityDestroyed(activity)
            QueueDialogManager.getInstance().onActivityDestroyed(activity)
            val activityName = activity.javaClass.simpleName

            // Both entries are removed, so the name then reports "不存在" and isActivityExists
            // returns false.
            activities.remove(activityName)
            activityStates.remove(activityName)
            
            // 如果销毁的是当前前台Activity，则清空
            if (currentForegroundActivity == activity) {
                currentForegroundActivity = null
            }

            ComLoggerUtils.getInstance().DShort(TAG, "Activity销毁: $activityName")
        }

    }

    /**
     * 有待处理的通知请求时，在Activity恢复后显示排队弹窗（启动页除外）
     */
    private fun showNotificationQueueAfterResume(activity: Activity) {
        // For the excluded splash class the flag stays set, so the next activity that resumes
        // afterwards can show the dialog.
        if (!pendingNotificationQueue ||
            activity.isFinishing ||
            activity.isDestroyed ||
            activity.javaClass.name == "com.jz.main.ui.activity.SplashActivity"
        ) {
            return
        }
        // Deferred to the window's message queue; by the time it runs the activity may have paused
        // or finished, so the conditions are checked again, including that it is still the current
        // activity.
        activity.window.decorView.post {
            if (!pendingNotificationQueue ||
                currentForegroundActivity !== activity ||
                activity.isFinishing ||
                activity.isDestroyed
            ) {
                return@post
            }
            // Cleared before the queueing check, so a request that arrives while nothing is
            // queueing is dropped rather than held for later.
            pendingNotificationQueue = false
            if (GameQueueManager.getInstance().isQueueing()) {
                QueueDialogManager.getInstance().showIfNeeded("Notification")
            }
        }
    }

    private fun takeNotificationRequest(activity: Activity) {
        // Returns without effect when the activity has no intent.
        val intent = activity.intent ?: return
        if (intent.getBooleanExtra("sdk_show_queue", false)) {
            // Removing the extra stops later resumes of the same activity from setting the flag
            // again.
            intent.removeExtra("sdk_show_queue")
            pendingNotificationQueue = true
        }
    }
}
