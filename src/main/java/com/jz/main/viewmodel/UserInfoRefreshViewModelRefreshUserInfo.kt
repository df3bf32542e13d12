/*
 * Runs one user info refresh for the given account through UserInfoRefreshManager and turns the
 * outcome into a single Event on mutableRefresh, tagged with reason. Failures are told apart only
 * by their exception message.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.account.UserSession
import app.response.DataResult
import com.jz.common.utils.LogUtils
import com.eldarex.main.data.repository.UserInfoRefreshManager
import app.event.Event
import membership.UserInfo

/**
 * 刷新用户信息：
 * - Success：写入会话成功后将结果通知调用方；
 * - Error：识别内部错误标记，其余异常记录日志并上报失败。
 */
internal suspend fun UserInfoRefreshViewModel.refreshUserInfoRequest(
    force: Boolean,
    requestAccount: AccountSession?,
    reason: RefreshReason
) {
    val manager = UserInfoRefreshManager
    when (val result = manager.refresh(appContext, force, requestAccount)) {
        is DataResult.Success -> {
            // The cast throws if the manager returns data that is not a UserInfo.
            val response = result.data as UserInfo
            // When the session rejects the info, no event is emitted at all.
            if (!UserSession.applySessionUserInfo(requestAccount, response)) {
                return
            }
            val responseForCaller = UserSession.currentUserInfo ?: response
            // The session's stored info is preferred over the raw response. This value is set
            // directly, while the error branches use postValue.
            mutableRefresh.value = Event(Refreshed(reason, responseForCaller))
        }

        is DataResult.Error -> {
            when (val message = result.exception.message.orEmpty()) {
                "NOT_LOGGED_IN",
                "STALE_SESSION" -> {
                    mutableRefresh.postValue(
                        Event(Skipped(reason, SkipType.NOT_LOGGED_IN))
                    )
                }

                "THROTTLED" -> {
                    mutableRefresh.postValue(Event(Skipped(reason, SkipType.THROTTLED)))
                }

                else -> {
                    LogUtils.logError("UserInfoRefreshViewModel", "刷新用户信息失败: $message")
                    // A blank message is reported as UNKNOWN.
                    mutableRefresh.postValue(
                        Event(UserInfoFailed(reason, message.ifBlank { "UNKNOWN" }))
                    )
                }
            }
        }

        is DataResult.Loading -> Unit
    }
}
