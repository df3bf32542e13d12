package com.eldarex.main.data.repository

import android.content.Context
import android.os.SystemClock
import app.account.AccountSession
import app.account.UserSession
import app.response.DataResult
import com.app.main.data.model.HomePopupData
import com.jz.common.network.apiCall
import com.jz.common.network.apiCallData
import java.util.concurrent.CancellationException
import service.ApiService2

class MainHomeRepository(context: Context) {

    private val context = context.applicationContext

    private val api: ApiService2 by lazy { StoreApi.create(ApiService2::class.java) }

    suspend fun getHomePopup(): DataResult<HomePopupData> {
        val account = UserSession.currentAccount
        // Taken before the request, so announcements record when it started.
        val requestedAt = SystemClock.elapsedRealtime()
        val result = apiCallData(context) { api.getHomePopupRequest() }
        if (result is DataResult.Success) {
            result.data.popupList.forEach { popup -> popup.nativeAnnouncement?.markRequestedAt(requestedAt) }
        }
        // Throws instead of returning when the account switched during the request.
        if (account != UserSession.currentAccount)
            throw CancellationException("Account changed")
        return result
    }

    suspend fun operateHomePopup(popupId: Int, status: Int, account: AccountSession): DataResult<Unit> {
        // NONE stands for no signed-in user; a mismatch cancels before any request is sent.
        if (account != (UserSession.currentAccount ?: AccountSession.NONE))
            throw CancellationException("Account changed")
        return apiCall(context) { api.operateHomePopupRequest(popupId, status) }
    }

    suspend fun checkVersion() =
        apiCallData(context) { api.checkVersionRequest() }

}
