package com.jz.main.viewmodel

import app.account.UserSession
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jz.common.viewmodel.BaseViewModel

class UserInfoRefreshViewModel(context: Context) : BaseViewModel() {
    /**
     * Only the application context is kept, so no Activity outlives its screen here.
     */
    private val appContext = context.applicationContext

    private val _refreshState = MutableLiveData<DetailState>()
    val refreshState: LiveData<DetailState> = _refreshState

    fun refreshUserInfo(reason: RefreshReason) {
        // Session is read before launching; only PAY_SUCCESS sets useHalfHour.
        val session = UserSession.accountSession
        val useHalfHour = reason == RefreshReason.PAY_SUCCESS
        launchWithErrorHandler {
            _refreshState.value = DetailState.RefreshUserInfo(reason, session, useHalfHour)
        }
    }
}
