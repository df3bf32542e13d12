package com.jz.main.game

import app.account.MainThreadNotifier
import app.account.UserSession
import android.content.Context
import com.lorranex.cloudgame.JZCloudGame
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage
import com.lorranex.cloudgame.common.network.ComRequestSession
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.jz.common.utils.ComBaseUtils
import com.jz.platform.jz.login.google.PlatformJZGoogleLoginUtils

object GameSessionHandler {
  /**
   * 统一登出入口：清空用户数据与 SDK 会话信息，登出 SDK，并重置游戏状态。
   * 参数 clearChooseAccount：是否清理 Google 登录状态并设置 choose_account 标志
   */
  fun signOut(context: Context?, clearChooseAccount: Boolean) {
    // 清理 Google 登录缓存，并要求下次登录时重新选择账号
    if (clearChooseAccount) {
      // Throws if neither the given context nor the app has an application context.
      val appContext = context?.applicationContext
        ?: ComBaseUtils.getAppContext()
        ?: throw NullPointerException("u should init first")
      // Signs the Google account out and sets the choose_account flag for the next login.
      PlatformJZGoogleLoginUtils.getInstance().actGoogleSignOut(appContext)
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
