/*
 * Handles cloud game queue callbacks by keeping GameState.activeState in step with the queue and
 * acting on the current foreground Activity. Queue updates, success and requeue set the state to
 * true, while entering, cancelling and failing set it to false. Entering the game and opening the
 * premium page happen only when an Activity is in front, and a queue failure shows its message as
 * a toast.
 */
package com.jz.main.game

import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import com.jz.main.ui.activity.MemberActivity
import com.jz.common.utils.AppState
import com.jz.common.utils.LogUtils
import com.lorranex.cloudgame.JZCloudGame
import com.lorranex.cloudgame.JzCloudGameQueueCallback

class ActionClickListener : JzCloudGameQueueCallback {
  override fun enterGame() {
    // postValue lets this callback run off the main thread; the value reaches observers on the
    // main thread.
    GameState.activeState.postValue(false)
    LogUtils.logDebug("CloudGameCallbackManager", "进入游戏")

    val current = AppState.currentActivity
    if (current != null) {
      LogUtils.logDebug(
        "CloudGameCallbackManager",
        "进入游戏时当前Activity: ${current.javaClass.simpleName}"
      )
    } else {
      LogUtils.logDebug("CloudGameCallbackManager", "进入游戏时没有前台Activity")
    }

    // Enters only when an Activity is in front; the null branch above only logs.
    current?.let { JZCloudGame.getInstance().enterGame(it) }
  }

  override fun onGetPremiumClick() {
    LogUtils.logDebug("CloudGameCallbackManager", "获取会员点击")
    // 直接在当前前台 Activity 拉起会员页
    AppState.currentActivity?.let { activity ->
      activity.startActivity(MemberActivity.premiumIntent(activity))
    }
  }

  override fun onQueueCancelled() {
    GameState.activeState.postValue(false)
    LogUtils.logDebug("CloudGameCallbackManager", "排队已取消")
  }

  override fun onQueueFailed(errorCode: Int, errorMsg: String) {
    GameState.activeState.postValue(false)
    LogUtils.logError(
      "CloudGameCallbackManager",
      "排队失败: errorCode=$errorCode, errorMsg=$errorMsg"
    )
    AppState.currentActivity?.let {
      // Cancels the toast held in m0_2.b_2 before storing the new one there, so repeated failures
      // do not stack toasts.
      m0_2.b_2?.cancel()
      m0_2.b_2 = Toast.makeText(it.applicationContext, errorMsg, Toast.LENGTH_SHORT)
        .apply { show() }
    }
  }

  override fun onQueuePositionUpdate(position: Int) {
    GameState.activeState.postValue(true)
    LogUtils.logDebug("CloudGameCallbackManager", "排队位置更新: 第${position}位")
  }

  override fun onQueueSuccess(waitMillis: Long) {
    // Success does not enter the game; it only logs whether an Activity is in front.
    GameState.activeState.postValue(true)
    LogUtils.logDebug("CloudGameCallbackManager", "排队成功，等待时间: ${waitMillis}ms")
    val current = AppState.currentActivity
    if (current != null) {
      LogUtils.logDebug(
        "CloudGameCallbackManager", "排队成功时当前Activity: ${current.javaClass.simpleName}"
      )
      LogUtils.logDebug(
        "CloudGameCallbackManager", "应用在前台: ${AppState.currentActivity != null}"
      )
    } else {
      LogUtils.logDebug("CloudGameCallbackManager", "排队成功时应用在后台，返回前台后自动进入游戏")
    }
  }

  override fun onReQueue() {
    GameState.activeState.postValue(true)
    LogUtils.logDebug("CloudGameCallbackManager", "重新排队")
  }
}
