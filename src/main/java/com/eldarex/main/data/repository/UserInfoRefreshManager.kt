/*
 * Application-wide entry point that owns a supervised IO scope and one coordinator, wired to the
 * current UserSession and the monotonic elapsed-realtime clock. A refresh is forced whenever
 * membership is reported stale. Loads go through MineRepository using the application context.
 */
package com.eldarex.main.data.repository

import android.content.Context
import android.os.SystemClock
import app.response.DataResult
import app.account.AccountSession
import app.account.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object UserInfoRefreshManager {

    /**
     * SupervisorJob keeps one failed load from cancelling the scope that later loads use.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal val coordinator = UserInfoRefreshCoordinator(
        scope = scope,
        isSessionCurrent = { UserSession.instance.isSessionCurrent(it) },
        cachedValue = { UserSession.instance.getCurrentUser() },
        nowMillis = { SystemClock.elapsedRealtime() }
    )

    fun onSessionChanged() {
        // Returns before the coordinator has processed the change, since the work is only launched
        // here.
        scope.launch {
            coordinator.onSessionChanged { UserSession.instance.currentSession }
        }
    }

    suspend fun refresh(
        context: Context,
        force: Boolean = false,
        expectedSession: AccountSession? = null,
        waitForPending: Boolean = false
    ): DataResult<Any?> {
        // Passes the application context, because the loader runs in the shared scope and may
        // outlive the caller.
        return coordinator.refresh(
            expectedSession = expectedSession,
            force = force || UserSession.instance.isMembershipStale(),
            waitForPending = waitForPending,
            loader = { session -> loadUserInfo(context.applicationContext, session) }
        )
    }

    /** The user info of [session] from the server; UserSession.applySessionUserInfo merges it. */
    private suspend fun loadUserInfo(context: Context, session: AccountSession): DataResult<Any?> =
        MineRepository(context).refreshUserInfo(session)
}
