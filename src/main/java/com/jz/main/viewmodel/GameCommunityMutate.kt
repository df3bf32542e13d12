/*
 * Runs one write action with the session it was started for, and applies the outcome only if
 * version, game and account still match. On success it closes the dialog when close is set, clears
 * pending, emits a success event and runs after. On error it stores the message, emits a failure
 * event only when no dialog is open, then runs one recovery step. Exceptions just clear pending,
 * and cancellation is rethrown.
 */
package com.jz.main.viewmodel

import com.jz.common.base.model.ResponseResult
import com.jz.common.sp.AccountSession
import java.util.concurrent.CancellationException

internal suspend fun GameCommunityViewModel.mutate(
    block: suspend (AccountSession) -> ResponseResult<Unit>,
    expected: AccountSession,
    version: Long,
    game: Int,
    success: Int,
    reviewChanged: Boolean,
    after: () -> Unit,
    onError: (() -> Unit)?,
    close: Boolean,
) {
    try {
        when (val result = block(expected)) {
            is ResponseResult.Success -> {
                if (!current(version, game, expected)) return
                update { copy(dialog = if (close) null else dialog, pending = false) }
                events.value = CommunityEvent(success, reviewChanged = reviewChanged)
                after()
            }
            is ResponseResult.Error -> {
                if (!current(version, game, expected)) return
                update { copy(pending = false, errorMessage = message(result)) }
                // The error path leaves dialog unchanged, so this sees the dialog that was already
                // open.
                if (value.dialog == null) {
                    events.value = CommunityEvent(failureMessage = message(result))
                }
                // Exactly one recovery step runs: onError first, then a review refresh, then a
                // saves refresh if that section is shown.
                if (onError != null) onError()
                else if (reviewChanged) refreshReviews()
                else if (value.section == DetailSection.SAVES) refreshSaves()
            }
            else -> {
                // Any other result only clears pending.
                if (!current(version, game, expected)) return
                update { copy(pending = false) }
            }
        }
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        if (current(version, game, expected)) {
            update { copy(pending = false, errorMessage = exception.message) }
        }
    }
}
