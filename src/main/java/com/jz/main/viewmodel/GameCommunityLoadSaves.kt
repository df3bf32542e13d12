/*
 * Loads a game's saves and writes them into the view model state, but only while the version, game
 * and account still match and request still equals saveRequest. On success it picks the selected
 * profile, uses up a matching pending restore, and on first load expands the newest save's date.
 * Errors and exceptions set savesError, and cancellation is rethrown. finishSavesLoad clears the
 * loading flag in finally, under the same check.
 */
package com.jz.main.viewmodel

import com.jz.common.base.model.ResponseResult
import com.jz.common.sp.AccountSession
import com.jz.main.data.model.records
import java.util.concurrent.CancellationException

internal suspend fun GameCommunityViewModel.loadSaves(
    game: Int,
    expected: AccountSession,
    version: Long,
    request: Long,
) {
    try {
        when (val result = repository.saves(game, expected)) {
            is ResponseResult.Success -> {
                // A stale result is dropped, but finally still runs.
                if (!current(version, game, expected) || request != saveRequest) return
        val page = result.data
        val list = page.records(game, expected.userId)
        // Prefer the tagged profile while it is still listed, otherwise the one marked as current.
        val current = page.tag_profile?.id
            ?.takeIf { id -> list.any { it.id == id } }
            ?: list.firstOrNull { it.current_profile == 1 }?.id
            ?: 0
        // Takes the newest record's first ten characters. An empty list gives an empty string, so
        // expandedDates becomes just that one string.
        val latestDate = list.firstOrNull()?.created_at.orEmpty().take(10)
        // A pending restore is used up only when it matches the selected profile. Otherwise it
        // stays pending for a later load.
        val targetRestore = pendingRestore?.takeIf { it == current }
        if (targetRestore != null) pendingRestore = null
        update {
            // restoredSave keeps its old value only if it still equals the selection, otherwise it
            // becomes 0. expandedDates is set only on the first load, so later refreshes keep the
            // user's expansions.
            copy(
                saves = list,
                selectedSaveProfile = current,
                savesLoaded = true,
                restoredSave = targetRestore ?: restoredSave.takeIf { restoredSave == current }
                    .orZero(),
                expandedDates = if (savesLoaded) expandedDates else {
                    setOf(latestDate.take(7), latestDate)
                },
            )
        }
            }
            is ResponseResult.Error -> {
                if (current(version, game, expected) && request == saveRequest) {
                    update { copy(savesError = message(result)) }
                }
            }
        }
    } catch (exception: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of recording an error.
        throw exception
    } catch (exception: Exception) {
        if (current(version, game, expected) && request == saveRequest) {
            update { copy(savesError = exception.message) }
        }
    } finally {
        // Runs on every path, including the early return and cancellation.
        finishSavesLoad(version, game, expected, request)
    }
}

private fun GameCommunityViewModel.finishSavesLoad(
    version: Long,
    game: Int,
    expected: AccountSession,
    request: Long,
) {
    if (!current(version, game, expected) || request != saveRequest) return
    update { copy(savesLoading = false) }
}

/**
 * Turns null into 0.
 */
private fun Int?.orZero(): Int = this ?: 0
