package com.jz.main.game

import app.account.MainThreadNotifier
import app.account.UserSession
import ads.AppContextHolder
import android.content.Context
import com.lorranex.cloudgame.JZCloudGame
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage
import com.lorranex.cloudgame.common.network.ComRequestSession
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import signin.SignInHelperHolder

object GameSessionHandler {
  /**
   * 统一登出入口：清空用户数据与 SDK 会话信息，登出 SDK，并重置游戏状态。
   * 参数 clearChooseAccount：是否清理 Google 登录状态并设置 choose_account 标志
   */
  fun signOut(context: Context?, clearChooseAccount: Boolean) {
    // 清理 Google 登录缓存，并要求下次登录时重新选择账号
    if (clearChooseAccount) {
      val helper = SignInHelperHolder.helper
      // Throws if neither the given context nor the holder has an application context.
      val appContext = context?.applicationContext
        ?: AppContextHolder.appContext
        ?: throw NullPointerException("u should init first")
      val cache = helper.cache
      // Timestamp and entries are reset together under the cache's monitor.
      synchronized(cache) {
        cache.updatedAt = 0L
        cache.entries.clear()
      }
      helper.clearAccount()
      val applicationContext = appContext.applicationContext
      applicationContext.getSharedPreferences("google_sign_in_state", Context.MODE_PRIVATE).edit()
        .putBoolean("choose_account", true).apply()
      // Create the client first, since the next line dereferences it with !!.
      if (helper.client == null) {
        helper.initClient(applicationContext)
      }
      helper.clientState = helper.client!!.d()
    }

    // 清空用户数据
    UserSession.clearUserData()

    // Cleared credentials make the next login2 do a full SDK login instead of a refresh.
    JZCloudGameSessionManager.token = null
    JZCloudGameSessionManager.userId = null
    JZCloudGameSessionManager.lastQueueCheck.set(0)
    // The game state is reset even if cancelQueue or logout throws; the exception still
    // propagates.
    try {
      JZCloudGame.getInstance().cancelQueue()
      JZCloudGame.getInstance().logout()
    } finally {
      GameState.activeState.value = false
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSdkSessionInvalidated(event: ComEventBusMessage<*>) {
    if (event.strEventTag != "SDK_SESSION_INVALIDATED") {
      return
    }

    val session = event.msg as? ComRequestSession ?: return
    val current = UserSession.sessionState.session ?: return
    // 仅当失效的是当前账号的会话时才处理
    if (session.isCurrent() && session.userId == current.userId && session.token == current.token) {
      MainThreadNotifier.notifyOnMainThread(current)
    }
  }
}
