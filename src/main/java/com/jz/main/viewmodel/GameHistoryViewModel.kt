package com.jz.main.viewmodel

import app.account.AccountSession
import app.account.UserSession
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jz.common.viewmodel.BaseViewModel
import com.eldarex.main.data.repository.MineRepository
import kotlinx.coroutines.Job

class GameHistoryViewModel(context: Context) : BaseViewModel() {
    private val historyRepository = MineRepository(context.applicationContext)
    private val appContext: Context = context.applicationContext

    private val _history = MutableLiveData<List<GameHistoryItem>?>()
    val history: LiveData<List<GameHistoryItem>?> = _history

    private val _error = MutableLiveData<ErrorMessage?>()
    val error: LiveData<ErrorMessage?> = _error

    private var currentUser: AccountSession? = null
    private var retryJob: Job? = null

    fun retry() {
        // With no user recorded, retry returns without loading anything.
        val currentUser = currentUser ?: return
        // A retry is skipped when refreshCurrentUser rejects the user, and when an earlier retry
        // is still running.
        if (!UserSession.sessionState.refreshCurrentUser(currentUser) || retryJob?.isActive == true) {
            return
        }
        retryJob = launchWithErrorHandler {
            val history = historyRepository.getGameHistory()
            // The history is published only if refreshCurrentUser still accepts the user captured
            // before the request.
            if (UserSession.sessionState.refreshCurrentUser(currentUser)) {
                _history.value = history
            }
        }
    }
}
