package com.jz.main.viewmodel

import app.account.AccountSession
import kotlinx.coroutines.CancellationException
import app.response.DataResult

/**
 * 查询用户游戏时长。
 *
 * @param requestId 当前请求编号。
 * @param category 当前账号代次。
 * @param gameId 查询时长所用的游戏编号。
 */
internal suspend fun GameDetailViewModel.checkUserGameTimeJob(requestId: Long, category: AccountSession, gameId: String) {
    // Stale requests return before showLoading, so finally never hides a loader this call did not
    // show.
    if (!isRequestCurrent(requestId, category)) {
        return
    }
    showLoading()
    try {
        if (!isRequestCurrent(requestId, category)) {
            return
        }
        val historyResult = historyRepository.getUserTime(gameId)
        // getUserTime suspends, so the request or account may have changed; a stale result is
        // dropped.
        if (!isRequestCurrent(requestId, category)) {
            return
        }
        when (historyResult) {
            is DataResult.Success -> {
                mutableTimeCheck.value = historyResult.data
            }
            is DataResult.Error -> {
                mutableUserTime.value = historyResult.exception.message
            }
            is DataResult.Loading -> Unit
        }
    } catch (error: CancellationException) {
        // Rethrown so coroutine cancellation is not shown as an error.
        throw error
    } catch (error: Exception) {
        if (!isRequestCurrent(requestId, category)) {
            return
        }
        mutableTimeCheck.value = null
        if (!isRequestCurrent(requestId, category)) {
            return
        }
        mutableUserTime.value = error.message
    } finally {
        hideLoading()
    }
}
