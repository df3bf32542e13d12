/*
 * Loads the game history on demand for an account the caller supplies and removes duplicate ids.
 * Each item is registered with GameImageAssets under the artwork epoch taken before the fetch, and
 * then the list is published. Failures go to error, falling back to the network-error string.
 * Results and failures are dropped when the account is no longer valid.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.account.UserSession
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jz.common.base.model.ResponseResult
import com.jz.common.viewmodel.BaseViewModel
import com.jz.main.data.model.GameHistoryItem
import com.jz.main.data.repository.DesktopArtworkRepository
import com.jz.main.data.repository.GameImageAssets
import com.jz.main.data.repository.MineRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import app.resources.StringRes

class GameHistoryViewModel(context: Context) : BaseViewModel() {
    private val historyRepository = MineRepository(context.applicationContext)
    private val appContext: Context = context.applicationContext

    val mutableHistory = MutableLiveData<List<GameHistoryItem>?>()
    val history: LiveData<List<GameHistoryItem>?> = mutableHistory

    private val mutableError = MutableLiveData<String?>()
    val error: LiveData<String?> = mutableError

    var currentUser: AccountSession? = null
    private var retryJob: Job? = null

    fun retry() {
        // Nothing runs until a caller sets currentUser. A retry is also skipped when the session
        // rejects that account or a retry is already running.
        val currentUser = currentUser ?: return
        if (!UserSession.sessionState.refreshCurrentUser(currentUser) || retryJob?.isActive == true) {
            return
        }
        retryJob = launchWithErrorHandler { retryJob(currentUser) }
    }

    /**
     * 执行错误重试历史刷新。
     *
     * @param currentUser 当前账号代次。
     */
    private suspend fun retryJob(currentUser: AccountSession) {
        showLoading()
        mutableError.value = null
        try {
            // The epoch is read before the request, so items are tagged with the epoch that was
            // current when the fetch started.
            val requestEpoch = DesktopArtworkRepository.epoch(appContext)
            val result = historyRepository.getGameHistories()
            // Results for an account that stopped being valid during the request are discarded.
            if (!UserSession.isValid(currentUser)) {
                return
            }
            when (result) {
                is ResponseResult.Success -> {
                    // Keeps the first item for each id, so ids [a, b, a] give [a, b]; a null data
                    // or games list yields an empty list.
                    val historyList = result.data?.games.orEmpty().distinctBy { item -> item.id }
                    for (item in historyList) {
                        GameImageAssets.registerHistory(appContext, item, true, requestEpoch)
                    }
                    mutableHistory.value = historyList
                }
                is ResponseResult.Error -> {
                    mutableError.value = result.exception.message
                        ?: appContext.getString(StringRes.status_network_error)
                }
                is ResponseResult.Loading -> Unit
            }
        } catch (error: CancellationException) {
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
}
