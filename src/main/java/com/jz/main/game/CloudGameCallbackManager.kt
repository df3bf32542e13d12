/*
 * Holds the cloud game SDK's queue and game-lifecycle callbacks as single objects and registers
 * them once with JZCloudGame through initialize. Queue callbacks post true or false to queueActive
 * and act on whichever activity ActivityManager reports in front: showing errors, entering the
 * game or opening the membership screen. Game callbacks forward start and exit to
 * ArchiveRestoreGuard. resetSession and setCurrentGameId write queueActive with setValue, so they
 * must run on the main thread, while the callbacks use postValue and may arrive on any thread.
 */
package com.jz.main.game

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jz.common.utils.ActivityManager
import com.jz.common.utils.ComLoggerUtils
import com.jz.common.utils.ComToast
import com.jz.main.ui.activity.MemberActivity
import com.lorranex.cloudgame.JZCloudGame
import com.lorranex.cloudgame.JzCloudGameCallback
import com.lorranex.cloudgame.JzCloudGameQueueCallback

/**
 * 云游戏SDK全局回调管理器
 * 统一管理排队状态和游戏生命周期回调
 */
object CloudGameCallbackManager {
    private val TAG = "CloudGameCallbackManager"

    // 当前游戏ID
    private var currentGameId: String? = null

    /**
     * Private mutable backing field; observers only get the read-only queueActive view.
     */
    private val _queueActive = MutableLiveData(false)
    val queueActive: LiveData<Boolean> = _queueActive

    // 初始化标志
    private var isInitialized = false

    /**
     * Success, position updates and requeue mark the queue active; failure, cancellation and
     * enterGame mark it inactive.
     */
    val queueCallback = object : JzCloudGameQueueCallback {
        override fun onQueueSuccess(waitDuration: Long) {
            _queueActive.postValue(true)
            ComLoggerUtils.d(TAG, "排队成功，等待时间: $waitDuration" + "ms")
            // 记录排队成功时的Activity状态
            val currentActivity = getCurrentActivity()
            if (currentActivity != null) {
                ComLoggerUtils.d(TAG, "排队成功时当前Activity: ${currentActivity.javaClass.simpleName}")
                ComLoggerUtils.d(TAG, "应用在前台: ${isAppInForeground()}")
            } else {
                ComLoggerUtils.d(TAG, "排队成功时应用在后台，返回前台后自动进入游戏")
            }
        }

        override fun onQueueFailed(errorCode: Int, errorMsg: String) {
            _queueActive.postValue(false)
            ComLoggerUtils.e(TAG, "排队失败: errorCode=$errorCode, errorMsg=$errorMsg")
            // With no activity in front the toast is skipped, so the error is only logged.
            getCurrentActivity()?.let {
                ComToast.showShort(it, errorMsg)
            }
        }

        override fun onQueuePositionUpdate(currentPosition: Int) {
            _queueActive.postValue(true)
            ComLoggerUtils.d(TAG, "排队位置更新: 第${currentPosition}位")
        }

        override fun onQueueCancelled() {
            _queueActive.postValue(false)
            ComLoggerUtils.d(TAG, "排队已取消")
        }

        override fun onReQueue() {
            _queueActive.postValue(true)
            ComLoggerUtils.d(TAG, "重新排队")
        }

        // queueActive is cleared first; if no activity is in front, JZCloudGame.enterGame is not
        // called at all.
        override fun enterGame() {
            _queueActive.postValue(false)
            ComLoggerUtils.d(TAG, "进入游戏")
            val currentActivity = getCurrentActivity()
            if (currentActivity != null) {
                ComLoggerUtils.d(TAG, "进入游戏时当前Activity: ${currentActivity.javaClass.simpleName}")
            } else {
                ComLoggerUtils.d(TAG, "进入游戏时没有前台Activity")
            }
            currentActivity?.let { JZCloudGame.getInstance().enterGame(it) }
        }

        override fun onGetPremiumClick() {
            ComLoggerUtils.d(TAG, "获取会员点击")
            val currentActivity = getCurrentActivity()
            // The membership screen opens only over an activity already in front; otherwise the
            // click does nothing beyond logging.
            currentActivity?.let {
                val intent = MemberActivity.premiumIntent(it)
                it.startActivity(intent)
            }
        }
    }

    val gameCallback = object : JzCloudGameCallback {
        override fun onGameLoadingSuccess() {
            // Loading success, not the queue's enterGame, is what marks a game as started for
            // ArchiveRestoreGuard.
            ArchiveRestoreGuard.gameStarted()
            ComLoggerUtils.d(TAG, "游戏加载成功")
        }

        override fun onGameLoadingFailed(errorMsg: String) {
            ComLoggerUtils.e(TAG, "游戏加载失败: $errorMsg")
        }

        // Only onGameExit also clears queueActive; onGameOver notifies the guard but leaves
        // queueActive unchanged.
        override fun onGameExit() {
            ArchiveRestoreGuard.gameExited()
            _queueActive.postValue(false)
            ComLoggerUtils.d(TAG, "游戏退出")
        }

        override fun onGameOver(overCode: Int) {
            ArchiveRestoreGuard.gameExited()
            ComLoggerUtils.d(TAG, "游戏结束，结束码: $overCode")
        }

        override fun onGameTimeBack(seconds: Int) {
            ComLoggerUtils.d(TAG, "游戏时间回调，游戏时长: $seconds 秒")
        }

        override fun onShowShop(gameActivity: Activity) {
            ComLoggerUtils.d(TAG, "显示商店")
            // Only logs which activity is in front; no shop screen is opened here.
            val currentActivity = getCurrentActivity()
            if (currentActivity != null) {
                ComLoggerUtils.d(TAG, "当前前台Activity: ${currentActivity.javaClass.simpleName}")
            } else {
                ComLoggerUtils.d(TAG, "没有前台Activity")
            }
        }
    }

    /**
     * 注册全局回调监听器
     */
    private fun registerGlobalCallbacks() {
        // Exceptions from the SDK are logged rather than thrown to initialize, which then still
        // sets isInitialized.
        try {
            // 注册排队回调
            JZCloudGame.getInstance().setGameQueueCallback(queueCallback)

            // 注册游戏生命周期回调
            JZCloudGame.getInstance().setGameCallback(gameCallback)

            ComLoggerUtils.d(TAG, "全局回调注册成功")
        } catch (e: Exception) {
            ComLoggerUtils.e(TAG, "注册全局回调失败: ${e.message}")
        }
    }

    /**
     * 获取当前游戏ID
     */
    fun getCurrentGameId(): String? {
        // Null until setCurrentGameId is called, and null again after resetSession.
        return currentGameId
    }

    /**
     * 获取当前前台Activity（委托给ActivityManager）
     */
    fun getCurrentActivity(): Activity? {
        return ActivityManager.getCurrentActivity()
    }

    /**
     * 检查应用是否在前台（委托给ActivityManager）
     */
    fun isAppInForeground(): Boolean {
        return ActivityManager.isAppInForeground()
    }

    /**
     * 检查指定Activity是否存在（委托给ActivityManager）
     */
    fun isActivityExists(activityName: String): Boolean {
        return ActivityManager.isActivityExists(activityName)
    }

    /**
     * 检查指定Activity是否为前台（委托给ActivityManager）
     */
    fun isActivityForeground(activityName: String): Boolean {
        return ActivityManager.isActivityForeground(activityName)
    }

    /**
     * 获取所有Activity的状态（委托给ActivityManager）
     */
    fun getAllActivityStates(): Map<String, String> {
        return ActivityManager.getAllActivityStates()
    }

    /**
     * 重置登录态相关回调状态（登录失效时调用）
     */
    fun resetSession() {
        // Called on session loss; setValue requires the main thread and updates observers
        // immediately, unlike the callbacks' postValue.
        currentGameId = null
        _queueActive.value = false
    }

    /**
     * 设置当前游戏ID
     */
    fun setCurrentGameId(gameId: String) {
        currentGameId = gameId
        // Marks the queue active right away, before any SDK queue callback arrives.
        _queueActive.value = true
        ComLoggerUtils.d(TAG, "设置当前游戏ID: $gameId")
    }

    /**
     * 初始化回调管理器
     */
    fun initialize() {
        // Repeat calls return early, so the callbacks are registered at most once for the life of
        // this object.
        if (isInitialized) {
            ComLoggerUtils.d(TAG, "CloudGameCallbackManager已经初始化过了")
            return
        }

        ComLoggerUtils.d(TAG, "初始化CloudGameCallbackManager")

        // 注册全局回调
        registerGlobalCallbacks()

        isInitialized = true
        ComLoggerUtils.d(TAG, "CloudGameCallbackManager初始化完成")
    }
}
