package com.jz.main.game

import app.account.UserSession
import android.util.Log
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.jz.common.utils.LogUtils
import com.lorranex.cloudgame.JZCloudGame
import com.lorranex.cloudgame.JzCloudGameLoginCallback
import membership.UserInfo
import java.util.concurrent.atomic.AtomicLong

/**
 * JZ 云游戏 SDK 会话管理器
 * 负责 SDK 的 token/userId 注入与排队检查。
 */
object JZCloudGameSessionManager {
  @Volatile
  var token: String? = null

  @Volatile
  var userId: Long? = null

  val lastQueueCheck = AtomicLong(0)

  /**
   * 登录 SDK；token/userId 未变化时仅刷新 VIP 与排队状态。
   */
  fun login2(userInfo: UserInfo) = login(userInfo.token, userInfo.id)

  /** The same login for the session store's user record (App at start). */
  fun ensureLoggedIn(userInfo: com.jz.common.model.user.UserInfo) = login(userInfo.token, userInfo.id)

  /** Forgets the SDK session, so the next login goes to the SDK again. */
  fun resetSession() {
    token = null
    userId = null
    lastQueueCheck.set(0)
  }

  private fun login(userToken: String?, uid: Long) {
    // A null token becomes empty, so login is skipped, as it is for a non-positive id.
    val tk = userToken ?: ""
    if (tk.isNotBlank() && uid > 0) {
      if (token == tk && userId == uid) {
        refreshSession()
      } else {
        JZCloudGame.getInstance().login(tk, uid, object : JzCloudGameLoginCallback {
          override fun onLoginSuccess() {
            token = tk
            userId = uid
            refreshSession()
          }

          override fun onLoginFailed(errorCode: Int, errorMessage: String) {
            if (LogUtils.loggingEnabled) Log.d("JZCloudGameSessionManager", "SDK 登录失败: $errorCode $errorMessage")
          }
        })
      }
    } else if (LogUtils.loggingEnabled) Log.d(
      "JZCloudGameSessionManager", "token为空或userId非法，跳过 SDK 登录"
    )
  }

  /**
   * 刷新 VIP 与排队检查。
   */
  fun refreshSession() {
    try {
      JZCloudGame.getInstance().setVIP(
        UserSession.isVipActive() || UserSession.isPremiumActive()
      )
    } catch (e: Exception) {
      a_2.z("设置VIP失败: ", e.message, "JZCloudGameSessionManager")
    }

    // 排队检查至少间隔 3 秒
    val now = System.currentTimeMillis()
    val last = lastQueueCheck.get()
    // compareAndSet lets one concurrent caller through per 3 s window, e.g. last check at 10_000
    // means a call at 12_999 is skipped.
    if (now - last >= 3000 && lastQueueCheck.compareAndSet(last, now)) {
      try {
        JZCloudGame.getInstance().actionCheckUserGameQueue()
      } catch (e: Exception) {
        a_2.z("检查排队失败: ", e.message, "JZCloudGameSessionManager")
      }
    }
  }
}
