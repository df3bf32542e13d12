package com.jz.main.viewmodel

import app.account.AccountSession
import app.account.UserSession
import com.eldarex.main.data.repository.ArtworkRepositoryProvider
import com.eldarex.main.data.repository.PictureCacheRepository
import kotlinx.coroutines.CancellationException
import app.resources.StringRes
import app.response.DataResult

/**
 * 执行错误重试历史刷新。
 *
 * @param currentUser 当前账号代次。
 */
internal suspend fun GameHistoryViewModel.retryJob(currentUser: AccountSession) {
    showLoading()
    mutableError.value = null
    try {
        // Taken before the request suspends, so every preload in this batch gets the same epoch.
        val requestEpoch = ArtworkRepositoryProvider.getEpochSnapshot(appContext)
        val result = historyRepository.getGameHistories()
        // Results are dropped once this account generation is no longer valid.
        if (!UserSession.isValid(currentUser)) {
            return
        }
        when (result) {
            is DataResult.Success -> {
                // Keeps the first item per id; a null body or list gives an empty history.
                val historyList = result.data?.games.orEmpty().distinctBy { item -> item.id }
                for (item in historyList) {
                    val backgroundCacheRepository = PictureCacheRepository.backgroundInstance
                    backgroundCacheRepository.preloadGameHistory(appContext, item, true, requestEpoch)
                }
                mutableHistory.value = historyList
            }
            is DataResult.Error -> {
                mutableError.value = result.exception.message
                    ?: appContext.getString(StringRes.status_network_error)
            }
            is DataResult.Loading -> Unit
        }
    } catch (error: CancellationException) {
        // Rethrown so cancellation never sets an error message.
        throw error
    } catch (error: Exception) {
        if (!UserSession.isValid(currentUser)) {
            return
        }
        mutableError.value = error.message
            ?: appContext.getString(StringRes.status_network_error)
    } finally {
        hideLoading()
    }
}
