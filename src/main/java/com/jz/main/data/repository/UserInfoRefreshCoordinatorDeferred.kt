/*
 * Runs one coordinator refresh request and decides, under the coordinator's mutex, whether its
 * result may still be delivered. The fetch block runs outside the lock, and only the staleness
 * check and baseline update hold it, so slow fetches never block other callers. Every exit,
 * whether normal, thrown or cancelled, ends in cleanupPending for the same requestId.
 */
package com.jz.main.data.repository

import android.os.SystemClock.elapsedRealtime
import app.response.DataResult
import app.account.AccountSession
import com.eldarex.main.data.repository.UserInfoRefreshCoordinator
import membership.UserInfo
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 刷新执行体。
 *
 * **前置**：会话仍当前、request generation 未被提升。
 * **后置**：成功时更新防抖基线（lastSession、lastRefreshMillis）；
 *   会话或 generation 已变化时返回 STALE_REQUEST 错误；
 *   最后在不可取消的上下文中清理 pendingRequest。
 * **不变式**：success 基线只在拥有当前 generation 时提交；finally 清理避免
 *   旧请求影响新 pending。
 */
internal suspend fun UserInfoRefreshCoordinator.deferredRefresh(
    block: suspend () -> DataResult<UserInfo>,
    session: AccountSession,
    requestId: Long
): DataResult<UserInfo> {
    return try {
        val mutex = this.mutex
        when (val result = block()) {
            is DataResult.Success -> mutex.withLock {
                // A request is stale if its session is no longer current or a newer generation was
                // issued; for example, requestId 3 against generation 4 yields STALE_REQUEST even
                // on success.
                if (!isSessionCurrent(session) || generation != requestId) {
                    DataResult.Error(IllegalStateException("STALE_REQUEST"))
                } else {
                    // The baseline advances only for a current success, so failures and stale
                    // results never delay the next refresh.
                    lastSession = session
                    lastRefreshMillis = elapsedRealtime()
                    result
                }
            }
            else -> {
                // Failures are also checked, so callers of an outdated request see STALE_REQUEST
                // rather than its error.
                mutex.withLock {
                    if (!isSessionCurrent(session) || generation != requestId) {
                        DataResult.Error(IllegalStateException("STALE_REQUEST"))
                    } else {
                        result
                    }
                }
            }
        }
    } finally {
        // NonCancellable lets the locking cleanup still run after cancellation, so a finished
        // request does not stay pending.
        withContext(NonCancellable) { cleanupPending(mutex, requestId) }
    }
}
