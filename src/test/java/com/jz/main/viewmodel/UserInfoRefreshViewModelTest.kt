/*
 * Tests the main screen's user-info refresh. Signed in, a FOREGROUND refresh yields Refreshed with
 * the session's user id. Signed out, it yields Skipped with NOT_LOGGED_IN. A third test drives
 * UserInfoRefreshCoordinator directly inside runBlocking. It checks that a second refresh, started
 * while the first is still running, turns the first caller's result into an error whose message is
 * STALE_REQUEST.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.account.UserSession
import app.response.DataResult
import com.eldarex.main.data.repository.UserInfoRefreshCoordinator
import app.event.Event
import com.jz.main.ui.activity.AccountTestSupport
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking

/** The main screen's user-info refresh: the signed-in user's info from the backend stand-in, or skipped signed out. */
@RunWith(RobolectricTestRunner::class)
class UserInfoRefreshViewModelTest {
    @Before
    fun setUp() = AccountTestSupport.start()

    private fun refresh(): DetailState {
        val model = UserInfoRefreshViewModel(RuntimeEnvironment.getApplication())
        var state: DetailState? = null
        // The observer is registered before refreshUserInfo is called, so an event emitted at once
        // is not missed; only the first unhandled content is kept.
        model.refreshState.observeForever { event: Event<DetailState> -> state = event.getContentIfNotHandled() }
        model.refreshUserInfo(RefreshReason.FOREGROUND)
        AccountTestSupport.waitFor("the refresh result") { state != null }
        return state!!
    }

    @Test
    fun signedInRefreshLoadsTheUserFromTheServer() {
        AccountTestSupport.login()
        val userId = UserSession.currentSession()!!.userId
        val state = refresh() as Refreshed
        assertEquals(RefreshReason.FOREGROUND, state.reason)
        assertEquals(userId, state.userInfo.id)
    }

    @Test
    fun signedOutRefreshIsSkipped() {
        assertEquals(Skipped(RefreshReason.FOREGROUND, SkipType.NOT_LOGGED_IN), refresh())
    }

    @Test
    fun aRefreshReplacedByAForcedOneAnswersItsCallerWithStaleRequest() = runBlocking {
        val session = AccountSession(1L, 7L, "token")
        val coordinator = UserInfoRefreshCoordinator(this, { true }, { null }, { 0L })
        val started = CompletableDeferred<Unit>()
        // The first refresh runs on Dispatchers.Default. Its lambda completes started and then
        // suspends forever, so it is certain to be in flight when the second call, with true as
        // its second argument, is made. started.await() enforces that order.
        val first = async(Dispatchers.Default) {
            coordinator.refresh(session, false, false) { started.complete(Unit); awaitCancellation() }
        }
        started.await()
        coordinator.refresh(session, true, false) { DataResult.Success(null) }
        assertEquals("STALE_REQUEST", (first.await() as DataResult.Error).exception.message)
    }
}
