/*
 * Loads a game's saves for the session and reduces them into state through a PageUpdater. Every
 * write is gated by current(), which needs the request id, game and session to still match and
 * savesRequest to equal this action's version. Errors set saveError, cancellation is rethrown, and
 * saveLoading is cleared in finally while the request is current.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.response.DataResult
import com.app.main.data.model.selectUniqueItems
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

internal class LoadSavesAction(
    private val viewModel: GameCommunityViewModel,
    private val gameId: Int,
    private val session: AccountSession,
    private val requestId: Long,
    private val version: Long
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Results of a superseded request are dropped.
        fun current() = viewModel.isCurrentRequest(requestId, gameId, session) &&
                version == viewModel.savesRequest
        try {
            when (val result = viewModel.repository.saves(gameId, session)) {
                is DataResult.Success -> if (current()) {
                    val saves = result.data.selectUniqueItems(gameId, session.userId)
                    val requestedId = result.data.tagProfile?.id
                    // The profile named by tagProfile wins if it is among the unique saves.
                    // Otherwise the first save with currentProfile 1 is used, and failing that the
                    // id is 0. For example, a tagProfile id of 9 that is not in the list, with
                    // save 4 marked current, gives 4.
                    val currentId = when {
                        requestedId != null && saves.any { it.id == requestedId } -> requestedId
                        else -> saves.firstOrNull { it.currentProfile == 1 }?.id
                    } ?: 0
                    // Takes the last save's remark, cut to 10 characters. It is an empty string
                    // when there are no saves or the remark is null.
                    val latestRemark = saves.lastOrNull()?.remark.orEmpty().take(10)
                    // A pending restore is consumed only when it names the chosen current save. A
                    // different id stays pending for a later load.
                    val restoreRequest = viewModel.pendingRestoreId?.takeIf { it == currentId }
                    if (restoreRequest != null) viewModel.pendingRestoreId = null
                    viewModel.updateState(
                        PageUpdater(saves, currentId, restoreRequest, latestRemark)
                    )
                }
                is DataResult.Error -> if (current()) {
                    viewModel.stateHolder.value = viewModel.state.copy(saveError = viewModel.errorMessageOf(result))
                }
                else -> Unit
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            if (current()) {
                viewModel.stateHolder.value = viewModel.state.copy(saveError = error.message)
            }
        } finally {
            if (current()) {
                viewModel.stateHolder.value = viewModel.state.copy(saveLoading = false)
            }
        }
    }
}
