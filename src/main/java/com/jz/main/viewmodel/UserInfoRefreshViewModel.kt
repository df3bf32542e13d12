/*
 * Starts a user-info refresh for a given reason and exposes DetailState results wrapped in Event
 * through read-only refreshState, backed by mutableRefresh.
 */
package com.jz.main.viewmodel

import app.account.UserSession
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jz.common.viewmodel.BaseViewModel
import app.event.Event

class UserInfoRefreshViewModel(context: Context) : BaseViewModel() {
    internal val appContext = context.applicationContext

    internal val mutableRefresh = MutableLiveData<Event<DetailState>>()
    val refreshState: LiveData<Event<DetailState>> = mutableRefresh

    fun refreshUserInfo(reason: RefreshReason) {
        val session = UserSession.accountSession
        // Only PAY_SUCCESS sets the half-hour flag; the session is read before launch, so the
        // request uses the call-time session.
        val useHalfHour = reason == RefreshReason.PAY_SUCCESS
        launchWithErrorHandler {
            refreshUserInfoRequest(useHalfHour, session, reason)
        }
    }
}
