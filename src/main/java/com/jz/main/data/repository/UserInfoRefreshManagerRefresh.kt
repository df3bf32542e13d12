/*
 * Fetches user info for a session and returns it merged with the stored user info, but only if the
 * result still belongs to the current session. The fetch runs without locks. The session check,
 * merge and member-change stamping happen together inside synchronized(UserSession), so the
 * session cannot switch between check and merge. Any mismatch turns a success into STALE_SESSION,
 * while failures pass through unchanged.
 */
package com.jz.main.data.repository

import android.content.Context
import android.os.SystemClock
import app.account.AccountSession
import app.account.UserSession
import app.response.DataResult
import membership.UserInfo
import membership.UserInfoMerger

/**
 * 刷新用户信息的执行体。
 *
 * 拉取成功后，仅当会话仍当前且 userId 一致时合并进当前用户信息；
 * 否则返回 STALE_SESSION 错误。
 */
internal suspend fun UserInfoRefreshManager.refreshBody(
    context: Context,
    session: AccountSession?
): DataResult<UserInfo> {
    val result = MineRepository(context.applicationContext).refreshUserInfo(session)
    if (result is DataResult.Success) {
        // A null session or a response for another userId is rejected before any shared state is
        // read.
        if (session == null || result.data.userId != session.userId) {
            return DataResult.Error(IllegalStateException("STALE_SESSION"))
        }
    }
    if (result is DataResult.Success) {
        val incoming = result.data
        val merged = synchronized(UserSession) {
            // This is rechecked under the lock because the session may have changed while the
            // fetch ran.
            if (UserSession.isSessionCurrent(session) && session != null && incoming.userId == session.userId) {
                val changed = UserInfoMerger.memberInfoChanged(
                    UserSession.getCurrentUserInfo()?.memberInfo,
                    incoming.memberInfo
                )
                val base = UserInfoMerger.merge(UserSession.getCurrentUserInfo(), incoming)
                var changedAt: Long? = null
                // 会员信息发生变化且仍有效时记录变化时刻
                if (changed && UserInfoMerger.isMemberActive(incoming.memberInfo)) {
                    changedAt = SystemClock.elapsedRealtime()
                }
                // changedAt stays null when nothing changed or the membership is inactive, so a
                // change to an expired membership records no time.
                base.copy(memberInfoChanged = changed, memberInfoChangedAt = changedAt)
            } else {
                null
            }
        }
        if (merged != null) {
            return DataResult.Success(merged)
        }
        return DataResult.Error(IllegalStateException("STALE_SESSION"))
    }
    // Non-success results are returned as they came.
    return result
}
