/*
 * Wraps the cloud-game SDK behind one singleton facade for the app layer, covering login, logout,
 * queueing, entering the game and in-game timing. init must run first: it starts the foreground
 * socket manager, registers this object on the event bus and creates the GameQueueManager, whose
 * callbacks are forwarded to the app's queue callback. Game status events arrive over the event
 * bus on the main thread, update the queue manager's in-game and queue state, and are passed on to
 * the app's game callback. Most query methods read flags kept on the queue manager, so they return
 * defaults until init has run.
 */
package com.lorranex.cloudgame

import android.app.Activity
import android.app.Application
import android.content.Context
import com.lorranex.cloudgame.common.contentprovider.ComContentProviderUtils
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import com.lorranex.cloudgame.game.event.GameEventTag
import com.lorranex.cloudgame.gamequeue.aroute.GQArouteUtils
import com.lorranex.cloudgame.gamequeue.manager.GameQueueManager
import com.lorranex.cloudgame.gamequeue.sp.GameQueueSPHelper
import com.lorranex.cloudgame.heartbeat.ForegroundSocketManager
import com.lorranex.cloudgame.login.LianYunLoginThird
import com.lorranex.cloudgame.login.LianYunLoginUtils
import com.lorranex.cloudgame.login.model.LianYunUserLoginModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JZCloudGame private constructor() {
    /**
     * Stays null until initializeSDK runs, so every call through it is a silent no-op before init.
     */
    private var gameQueueManager: GameQueueManager? = null
    /**
     * Set by the app through setGameCallback; a null value makes game status events only logged or
     * applied to the queue manager.
     */
    private var jzCloudGameCallback: JzCloudGameCallback? = null
    /**
     * Target for queue events relayed from GameQueueManager and for the requeue event; may be
     * null.
     */
    private var jzCloudGameQueueCallback: JzCloudGameQueueCallback? = null

    companion object {

        @Volatile
        private var instance: JZCloudGame? = null

        /**
         * Kept from init; the constructor does not set it, so it stays null until init is called.
         */
        private var mAppContext: Application? = null

        /**
         * Double-checked locking on the class object; repeated calls return the same instance, but
         * only init wires it up.
         */
        @JvmStatic
        fun getInstance(): JZCloudGame {
            if (instance == null) {
                synchronized(JZCloudGame::class.java) {
                    if (instance == null) {
                        instance = JZCloudGame()
                    }
                }
            }
            return instance!!
        }

        //设置D3类型
        private var D3Type:String = "233sdk"

        /**
         * Safe to call once per process. A second call would run initializeSDK again on the same
         * instance, registering it again and replacing the queue manager's callback.
         */
        @JvmStatic
        fun init(application: Application): JZCloudGame {

            mAppContext = application
            val instance = getInstance()
            instance.initializeSDK(application)
            ComLoggerUtils.getInstance().DShort("JZCloudGame", "JZCloudGame SDK初始化完成")
            return instance
        }

    }

    /**
     * Order matters here: the event bus registration and the queue manager setup must finish
     * before any game or queue event is expected.
     */
    private fun initializeSDK(context: Context) {
        // Always uses the application context, even if the caller passes an Activity, so the
        // socket manager does not hold an Activity.
        val application = context.applicationContext as Application
        ForegroundSocketManager.initialize(application)
        //注册
        ComEventBusUtils.newInstance().register(this)
        gameQueueManager = GameQueueManager.getInstance()
        // Receives the original context, not the application one derived above.
        gameQueueManager?.init(context)

        // 设置排队管理器回调
        gameQueueManager?.setCallback(object : GameQueueManager.GameQueueManagerCallback {
            // Every override only logs and forwards to jzCloudGameQueueCallback. Events that
            // arrive before the app sets that callback are dropped.
            override fun onQueueSuccess(queueId: Long) {
                ComLoggerUtils.getInstance().DShort("JZCloudGame", "排队成功: $queueId")
                // 转发给外部回调
                jzCloudGameQueueCallback?.onQueueSuccess(queueId)
            }

            override fun onQueuePositionUpdate(position: Int) {
                // 处理排队位置更新
                ComLoggerUtils.getInstance().DShort("JZCloudGame", "排队位置更新: $position")
                // 转发给外部回调
                jzCloudGameQueueCallback?.onQueuePositionUpdate(position)
            }

            override fun onReQueue() {
                // 处理重新排队
                ComLoggerUtils.getInstance().DShort("JZCloudGame", "重新排队")
                // 转发给外部回调
                jzCloudGameQueueCallback?.onReQueue()
            }

            override fun onQueueFailed(errorCode: Int, errorMsg: String) {
                // 处理排队失败
                ComLoggerUtils.getInstance().DShort("JZCloudGame", "排队失败: $errorCode, $errorMsg")
                // 转发给外部回调
                jzCloudGameQueueCallback?.onQueueFailed(errorCode, errorMsg)
            }

            override fun onQueueCancelled() {
                // 处理排队取消
                ComLoggerUtils.getInstance().DShort("JZCloudGame", "排队取消")
                // 转发给外部回调
                jzCloudGameQueueCallback?.onQueueCancelled()
            }

            override fun onGetPremiumClick() {
                // 处理获取高级会员点击
                ComLoggerUtils.getInstance().DShort("JZCloudGame", "点击获取高级会员")
                // 转发给外部回调
                jzCloudGameQueueCallback?.onGetPremiumClick()
            }

            // Forwarded without logging, unlike the other queue callbacks.
            override fun enterGame() {
                // 转发给外部回调
                jzCloudGameQueueCallback?.enterGame()
            }

        })
    }

    /**
     * 检查用户的游戏排队状态
     */
    fun actionCheckUserGameQueue() {
        gameQueueManager?.actionCheckUserGameQueue()
    }

    /**
     * 设置游戏回调（由app层自定义实现）
     */
    fun setGameCallback(callback: JzCloudGameCallback?) {
        this.jzCloudGameCallback = callback
    }

    /**
     * 设置游戏排队回调（由app层自定义实现）
     */
    fun setGameQueueCallback(callback: JzCloudGameQueueCallback?) {
        this.jzCloudGameQueueCallback = callback
    }

    /**
     * Runs on the main thread. It dispatches on strEventTag, and any tag not listed below is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleGameStatusEvents(eventMsg: ComEventBusMessage<Any>) {
        when (eventMsg.strEventTag) {
            GameEventTag.GAME_LOADING_SUCCESS_TAG -> {
                ComLoggerUtils.getInstance().DShort("JZCloudGame", "GAME_LOADING_SUCCESS")
                jzCloudGameCallback?.onGameLoadingSuccess()
                // The running game's details stay stored for the game screen (its feedback reads the game id).
                val gameInfo = GameQueueSPHelper.getGameInfo()
                gameQueueManager?.resetState("游戏开始")
                GameQueueSPHelper.putGameInfo(gameInfo)
                // Set after resetState so the in-game flag is the last write and reflects that the
                // game is running.
                gameQueueManager?.mIsInGame = true
            }

            GameEventTag.GAME_LOADING_FAILED_TAG -> {
                // The queue manager is told the game has finished before the app callback runs;
                // GAME_OVER and GAME_EXIT below follow the same order.
                gameQueueManager?.onGameFinished()
                ComLoggerUtils.getInstance().DShort("JZCloudGame", "GAME_LOADING_FAILED")
                jzCloudGameCallback?.onGameLoadingFailed(eventMsg.msg.toString())
            }

            GameEventTag.GAME_OVER_TAG -> {
                gameQueueManager?.onGameFinished()
                // The event's msg must be an Int here; any other type throws ClassCastException
                // during event delivery.
                val overCode = eventMsg.msg as Int
                ComLoggerUtils.getInstance().DShort("JZCloudGame", "GAME_OVER overCode:${overCode}")
                jzCloudGameCallback?.onGameOver(overCode)
            }

            GameEventTag.GAME_EXIT_TAG -> {
                gameQueueManager?.onGameFinished()
                ComLoggerUtils.getInstance().DShort("JZCloudGame", "GAME_EXIT")
                jzCloudGameCallback?.onGameExit()
            }

            GameEventTag.GAME_SHOW_SHOP_TAG -> {
                ComLoggerUtils.getInstance().DShort("JZCloudGame", "GAME_SHOW_SHOP")
                // The activity is only dereferenced when a game callback is set, and it must be
                // non-null at that point.
                val activity = ComBaseUtils.getGameActivity()
                if (jzCloudGameCallback != null) {
                    jzCloudGameCallback?.onShowShop(activity!!)
                }
            }

            GameEventTag.GAME_TIME_BACK_TAG -> {
                // As with GAME_OVER, msg is cast to Int and holds the remaining time passed to
                // onGameTimeBack.
                val remainTime = eventMsg.msg as Int
                ComLoggerUtils.getInstance()
                    .DShort("JZCloudGame", "GAME_TIME_BACK ${remainTime}")
                jzCloudGameCallback?.onGameTimeBack(remainTime)
            }

            // The app is notified before the manager requeues, so the app's onReQueue sees the
            // state from before the requeue.
            GameEventTag.GAME_REQUEUE_TAG -> {
                ComLoggerUtils.getInstance().DShort("JZCloudGame", "GAME_REQUEUE")
                // 通知外部回调
                jzCloudGameQueueCallback?.onReQueue()
                // 执行重新排队
                gameQueueManager?.reQueue()
            }
        }
    }


    /**
     * 游戏登录相关接口
     */

    /**
     * 登录
     */
    fun login(openId: String, jzCloudLoginCallback: JzCloudGameLoginCallback?) {
        // Logs in through the third-party path using the stored channel and client app id plus
        // D3Type. On success it chains into the token overload below, so both entry points end in
        // the same storage and socket start.
        LianYunLoginUtils.getInstance().actLianYunLoginByThird(
            ComSPHelper.getChannel(),
            ComSPHelper.getSpComClientAppId(),
            openId,
            "1234567890",
            D3Type,
            object : LianYunLoginThird {
                // A null failure message is passed to the app as an empty string.
                override fun lianYunLoginFail(code: Int, message: String?) {
                    jzCloudLoginCallback?.onLoginFailed(code, message ?: "")
                }

                override fun lianYunLoginResultThird(userModel: LianYunUserLoginModel) {
                    // Both id and token must be present in the login result; a missing one throws
                    // inside the result callback and onLoginSuccess is never reached.
                    val userId = userModel.id!!
                    val token = userModel.token!!
                    login(token, userId, jzCloudLoginCallback)
                }
            })
    }


    /**
     * Stores the session in shared preferences and in the content provider, then starts the
     * foreground socket. onLoginSuccess fires only after all of these return.
     */
    fun login(token: String, userId: Long, callback: JzCloudGameLoginCallback?) {
        ComSPHelper.saveSPComToken(token)
        ComSPHelper.saveSpComUserAccountId(userId)
        ComContentProviderUtils.saveUserToken(token)
        ForegroundSocketManager.start()
        callback?.onLoginSuccess()
    }


    /**
     * 登出
     */
    fun logout() {
        // 1. 停止心跳
        ForegroundSocketManager.stop()
        // 2. 通知排队管理器会话已清除
        gameQueueManager?.onSessionCleared()
        // 3. 清除本地登录信息
        ComSPHelper.saveSPComToken("")
        // An empty token and account id 0 act as the logged-out values, mirroring what login
        // writes.
        ComSPHelper.saveSpComUserAccountId(0)
        ComContentProviderUtils.saveUserToken("")
    }

    /**
     * 游戏队列相关接口
     */

    /**
     * 开始排队（不立即进入游戏，继续队列）
     * @param gameId 游戏ID
     * @param queueType 默认为0
     */
    fun startQueue(gameId: String, queueType: Int = 0) {
        // queueType defaults to 0 when the caller omits it.
        gameQueueManager?.startQueue(gameId, queueType)
    }

    /**
     * 进入游戏（排队成功后调用）
     * @param activity 当前activity
     */
    fun enterGame(activity: Activity) {
        // Two guards run in order. A game already running returns quietly, and a queue that has
        // not succeeded reports failure through onGameLoadingFailed instead of launching.
        ComLoggerUtils.getInstance().DShort("JZCloudGame", "进入游戏")
        
        // 检查是否已经在游戏中
        if (gameQueueManager?.mIsInGame == true) {
            ComLoggerUtils.getInstance().DShort("JZCloudGame", "已经进入游戏")
            return
        }
        
        // 检查是否排队成功
        if (gameQueueManager?.mQueueSuccess == true) {
            ComLoggerUtils.getInstance().DShort("JZCloudGame", "进入游戏，停止排队服务")
            // 排队成功，停止排队服务
            gameQueueManager?.stopQueueService()
            // 启动游戏
            val gameDirection = gameQueueManager?.getGameDirection()
            // A null direction from the manager is passed as an empty string.
            GQArouteUtils.startModuleGameActivity(activity, gameDirection ?: "")
            // mIsInGame becomes true and mQueueSuccess false. A second enterGame call then returns
            // at the first guard, and isQueueSuccess reports false while the game runs.
            gameQueueManager?.mIsInGame = true
            gameQueueManager?.mQueueSuccess = false
            ComLoggerUtils.getInstance().DShort("JZCloudGame", "游戏启动完成")
        } else {
            ComLoggerUtils.getInstance().DShort("JZCloudGame", "排队未成功，无法进入游戏")
            // 通过回调通知外部
            jzCloudGameCallback?.onGameLoadingFailed("排队未成功，无法进入游戏")
        }
    }

    /**
     * 取消排队
     */
    fun cancelQueue() {
        ComLoggerUtils.getInstance().DShort("JZCloudGame", "取消排队")
        // Only logs and delegates; the resulting state change reaches the app through
        // onQueueCancelled if the manager reports it.
        gameQueueManager?.cancelQueue()
    }

    /**
     * 切换游戏排队
     * @param gameId 新游戏ID
     * @param queueType 排队类型
     * @param gameName 游戏名称
     */
    fun changeGameQueue(gameId: String, queueType: Int, gameName: String) {
        ComLoggerUtils.getInstance()
            .DShort("JZCloudGame", "切换游戏排队: gameId=$gameId, queueType=$queueType, gameName=$gameName")
        // Delegates the switch to the queue manager with the new game's id, queue type and name.
        gameQueueManager?.changeGameQueue(gameId, queueType, gameName)
    }

    /**
     * 重新排队
     */
    fun reQueue() {
        ComLoggerUtils.getInstance().DShort("JZCloudGame", "重新排队")
        // Unlike the GAME_REQUEUE event, this path does not call onReQueue directly; any
        // notification comes from the queue manager's callback.
        gameQueueManager?.reQueue()
    }

    /**
     * 重新排队 - 使用自定义配置
     * @param gameId 游戏ID
     * @param queueType 排队类型
     */
    fun reQueue(gameId: String, queueType: Int) {
        ComLoggerUtils.getInstance().DShort("JZCloudGame", "重新排队: gameId=$gameId, queueType=$queueType")
        // Requeues with the given game id and queue type instead of the manager's current
        // settings.
        gameQueueManager?.reQueue(gameId, queueType)
    }

    /**
     * 退出游戏
     *
     * 此方法用于触发退出游戏的事件，通知游戏SDK执行退出流程。
     * 内部通过发送 EventBus 消息实现。
     */
    fun exitGame() {
        ComLoggerUtils.getInstance().DShort("JZCloudGame", "退出游戏")
        // Sends an event tagged GAME_EXIT_DIALOG_USER_TAG with a text payload.
        val comEventBusMessage = ComEventBusMessage<Any>()
        comEventBusMessage.strEventType = "EXIT_GAME_EVENT_TYPE"
        comEventBusMessage.strEventIndex = "FROM_GAME_TO_MAIN_EVENT_INDEXS"
        comEventBusMessage.strEventTag = "GAME_EXIT_DIALOG_USER_TAG"
        comEventBusMessage.setMsg("退出游戏")
        ComEventBusUtils.newInstance().sendEvent(comEventBusMessage)
    }

    /**
     * 游戏时间提示
     */
    fun gameTimeTip(time: Int) {
        ComLoggerUtils.getInstance().DShort("JZCloudGame", "游戏时长提示: $time")
        // Sends GAME_TIME_OUT_TAG with the time as its payload, set through setMsg.
        val comEventBusMessage: ComEventBusMessage<Any> = ComEventBusMessage()
        comEventBusMessage.strEventType = "GAME_STATUS_EVENT_TYPE"
        comEventBusMessage.strEventIndex = "FROM_SDK_TO_GAME_EVENT_INDEXS"
        comEventBusMessage.strEventTag = GameEventTag.GAME_TIME_OUT_TAG
        comEventBusMessage.setMsg(time)
        ComEventBusUtils.newInstance().sendEvent(comEventBusMessage)
    }

    /**
     * 游戏时间更新
     */
    fun updateGameTime(time: Int) {
        ComLoggerUtils.getInstance().DShort("JZCloudGame", "更新游戏时长: $time")
        // Same event type and index as gameTimeTip but tagged GAME_TIME_TAG, with the payload
        // assigned through the msg property.
        val comEventBusMessage: ComEventBusMessage<Any> = ComEventBusMessage()
        comEventBusMessage.strEventType = "GAME_STATUS_EVENT_TYPE"
        comEventBusMessage.strEventIndex = "FROM_SDK_TO_GAME_EVENT_INDEXS"
        comEventBusMessage.strEventTag = GameEventTag.GAME_TIME_TAG
        comEventBusMessage.msg = time
        ComEventBusUtils.newInstance().sendEvent(comEventBusMessage)
    }

    /**
     * 排队是否成功（是否可以进入游戏）
     */
    fun isQueueSuccess(): Boolean {
        // Returns false when the queue manager does not exist yet; the next three queries fall
        // back to false or an empty id in the same way.
        return gameQueueManager?.mQueueSuccess ?: false
    }

    /**
     * 是否正在排队
     */
    fun getIsQueueing(): Boolean {
        return gameQueueManager?.isQueueing ?: false
    }

    /**
     * 是否已进入游戏
     */
    fun isInGame(): Boolean {
        return gameQueueManager?.mIsInGame ?: false
    }

    /**
     * 获取当前排队的游戏ID
     */
    fun getCurrentGameId(): String {
        return gameQueueManager?.currentGameId ?: ""
    }

    /**
     * 设置用户VIP类型
     */
    fun setVIP(isVIP: Boolean) {
        // Writes the VIP flag to shared preferences only; nothing in this class reads it back.
        ComSPHelper.putUserVipType(isVIP)
    }

}
