/*
 * Runs a session-taking write block and turns its DataResult into state changes and a one-shot
 * CommunityEvent. It touches state, events or callbacks only while the request id, game and
 * session are still current. A success clears busy, posts the event and then runs onSuccess. A
 * failure sets operationError and then runs onFailure or a refresh. Cancellation is rethrown.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.response.DataResult
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

internal class MutateAction(
    private val block: suspend (AccountSession) -> DataResult<*>,
    private val session: AccountSession,
    private val viewModel: GameCommunityViewModel,
    private val requestId: Long,
    private val gameId: Int,
    private val pageSize: Int,
    private val reload: Boolean,
    private val onSuccess: () -> Unit,
    private val onFailure: (() -> Unit)?,
    private val keepSelection: Boolean
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fun current() = viewModel.isCurrentRequest(requestId, gameId, session)
        try {
            when (val result = block(session)) {
                is DataResult.Success -> if (current()) {
                    viewModel.stateHolder.value = viewModel.state.copy(
                        busy = false,
                        dialog = if (keepSelection) null else viewModel.state.dialog
                    )
                    // The event is posted before onSuccess runs, so the callback already sees it
                    // in events.
                    viewModel.events.value = CommunityEvent(pageSize, 10, null, reload)
                    onSuccess()
                }
                is DataResult.Error -> if (current()) {
                    viewModel.stateHolder.value = viewModel.state.copy(
                        busy = false,
                        operationError = viewModel.errorMessageOf(result)
                    )
                    // The failure event carrying the message is posted only when no dialog is open
                    // after the state update above.
                    if (viewModel.state.dialog == null) {
                        viewModel.events.value = CommunityEvent(0, 7, viewModel.errorMessageOf(result), false)
                    }
                    // Without a failure callback, the visible list is reloaded instead.
                    when {
                        onFailure != null -> onFailure.invoke()
                        reload -> viewModel.refreshReviews()
                        // If there is no callback, reload is false and the saves section is not
                        // shown, nothing is refreshed.
                        viewModel.state.section == DetailSection.SAVES -> viewModel.refreshSaves()
                    }
                }
                else -> if (current()) {
                    viewModel.stateHolder.value = viewModel.state.copy(busy = false)
                }
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            if (current()) {
                viewModel.stateHolder.value = viewModel.state.copy(busy = false, operationError = error.message)
            }
        }
    }
}
