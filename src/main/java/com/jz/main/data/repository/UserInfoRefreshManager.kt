/*
 * Runs app-wide user-info refreshes through one shared coordinator on a background IO scope.
 * Session-change notices and refresh calls both go to that coordinator. The refresh wraps its
 * network fetch so that a success for a different user, or one with no session, is turned into an
 * error.
 */
package com.jz.main.data.repository

import android.content.Context
import android.os.SystemClock

import com.jz.common.base.model.ResponseResult
import com.jz.common.model.user.UserInfo
import com.jz.common.sp.AccountSession
import com.jz.common.sp.UserManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 全局用户信息刷新协调器。
 */
object UserInfoRefreshManager {
    /**
     * SupervisorJob keeps one failed launched child from cancelling the scope, so later
     * session-change notices can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val coordinator = UserInfoRefreshCoordinator<UserInfo>(
        scope = scope,
        isSessionCurrent = UserManager::isSessionCurrent,
        cachedValue = UserManager::getCurrentUserValue,
        nowMillis = SystemClock::elapsedRealtime
    )

    /**
     * 会话切换后通知协调器，使用最新的会话快照。
     */
    fun onSessionChanged() {
        scope.launch {
            // Passes the snapshot function reference, not a session value read at this point.
            coordinator.onSessionChanged(UserManager::sessionSnapshot)
        }
    }

    /**
     * 刷新用户信息入口。
     * @param appContext 应用上下文
     * @param force 是否强制刷新
     * @param session 发起刷新时的会话；响应的用户ID与之不符时返回 STALE_SESSION 错误。
     */
    suspend fun refresh(
        appContext: Context,
        force: Boolean = false,
        session: AccountSession? = UserManager.sessionSnapshot()
    ): ResponseResult<out UserInfo?> {
        return coordinator.refresh(
            session = session,
            force = force,
            fetch = {
                val result = MineRepository(appContext.applicationContext).refreshUserInfo()
                if (result is ResponseResult.Success && (session == null || result.data.id != session.userId)) {
                    // For example, a session with userId 7 and a response with id 9 gives this
                    // error; a null session always does.
                    ResponseResult.Error(IllegalStateException("STALE_SESSION"))
                } else {
                    // Repository errors and successes that match the session pass through
                    // unchanged.
                    result
                }
            }
        )
    }
}
