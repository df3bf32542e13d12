/*
 * Clears the pending request only when its revision matches the given generation, so a newer
 * pending request is left in place.
 */
package com.jz.main.data.repository

import com.eldarex.main.data.repository.UserInfoRefreshCoordinator
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 清理延迟刷新状态。
 *
 * **后置**：generation 匹配的 pendingRequest 被清除。
 */
internal suspend fun UserInfoRefreshCoordinator.cleanupPending(mutex: Mutex, generation: Long) {
    mutex.withLock { if (pendingRequest?.revision == generation) pendingRequest = null }
}
