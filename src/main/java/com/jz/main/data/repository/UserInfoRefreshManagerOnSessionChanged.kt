/*
 * Forwards session changes to the coordinator, passing a reference to UserSession.sessionSnapshot
 * rather than a value read here.
 */
package com.jz.main.data.repository

import app.account.UserSession
import com.eldarex.main.data.repository.UserInfoRefreshManager

/**
 * `onSessionChanged` 体：把当前会话快照交给协调器处理。
 */
internal suspend fun UserInfoRefreshManager.onSessionChangedBody() {
    coordinator.onSessionChanged(UserSession::sessionSnapshot)
}
