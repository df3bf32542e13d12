package com.jz.main.ui.activity

import app.account.AccountSession
import app.account.UserSession
import app.response.DataResult
import com.jz.common.utils.LogUtils
import com.eldarex.main.data.repository.UserInfoRefreshManager
import com.jz.main.game.JZCloudGameSessionManager

private suspend fun MemberActivity.refreshUserInfoForce(
    trigger: String,
    shouldReloadGame: Boolean,
    sessionSnapshot: AccountSession,
) {
    // Any Exception is logged and not rethrown, so a failed refresh never reaches the caller.
    try {
        // Loading is ignored; only Success and Error have effects.
        when (val result = UserInfoRefreshManager.refresh(
            this@refreshUserInfoForce.applicationContext,
            true,
            sessionSnapshot,
            shouldReloadGame,
        )) {
            is DataResult.Success -> {
                // When this returns false, the result is dropped: no game login and no success
                // log.
                val applied = UserSession.applySessionUserInfo(sessionSnapshot, result.data)
                if (!applied) {
                    return
                }
                // The game session login runs only when no game reload was requested, using the
                // user info just applied.
                if (!shouldReloadGame) {
                    UserSession.currentUserInfo?.let(JZCloudGameSessionManager::login2)
                }
                LogUtils.logDebug(TAG, "强制刷新用户信息成功: trigger=${trigger}")
            }

            is DataResult.Error -> {
                LogUtils.logError(
                    TAG,
                    "强制刷新用户信息失败: trigger=${trigger}, msg=${
                        result.exception.message
                    }"
                )
            }

            is DataResult.Loading -> Unit
        }
    } catch (err: Exception) {
        LogUtils.logError(TAG, "强制刷新用户信息异常: trigger=${trigger}, err=${err.message}")
    }
}
