/*
 * Fetches and acts on home popups and checks the app version through a lazily created ApiService2,
 * which callers may replace through the constructor. Popup results are tied to the account that
 * was current when the call started. If the signed-in account changes, the result is dropped with
 * CancellationException.
 */
package com.eldarex.main.data.repository

import android.content.Context
import android.os.SystemClock
import api.ApiService2
import app.account.AccountSession
import app.account.UserSession
import app.response.ApiResponse
import app.response.DataResult
import com.app.main.data.model.HomePopupData
import com.app.main.data.model.HomePopupOperateResponse
import com.jz.common.network.ApiBusinessException
import com.jz.common.network.NetworkFactory
import com.jz.common.network.apiCall
import com.jz.common.network.apiCallData
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class MainHomeRepository @JvmOverloads constructor(
    context: Context,
    private val lazyStore: Lazy<ApiService2> = lazy {
        NetworkFactory.getRetrofit(context.applicationContext).create(ApiService2::class.java)
    },
) {

    private val context = context.applicationContext

    suspend fun getHomePopup(): DataResult<HomePopupData> {
        val account = UserSession.currentAccount
        // Taken before the request and stamped on each popup's native announcement, so it marks
        // when the popup was asked for, not when parsing finished.
        val requestedAt = SystemClock.elapsedRealtime()
        val result = apiCallData(context) { lazyStore.value.getHomePopup() }
        if (result is DataResult.Success) {
            result.data.popupList.forEach { popup -> popup.nativeAnnouncement?.requestedAtElapsedMs = requestedAt }
        }
        if (account != UserSession.currentAccount)
            throw CancellationException("Account changed")
        return result
    }

    suspend fun operateHomePopup(popupId: Int, status: Int, account: AccountSession): DataResult<String> {
        // A signed-out session counts as AccountSession.NONE, so a caller passing NONE passes this
        // check only while signed out.
        if (account != (UserSession.currentAccount ?: AccountSession.NONE))
            throw CancellationException("Account changed")
        return apiCall(context) { operate(popupId, status, account) }
    }

    // Unlike the popup calls, this has no account check.
    suspend fun checkVersion() =
        apiCallData(context) { lazyStore.value.checkVersion() }

    private suspend fun operate(
        popupId: Int,
        operate: Int,
        account: AccountSession
    ): String {
        val requestBody = JSONObject(
            mapOf(
                "popup_id" to popupId,
                "operate" to operate
            )
        ).toString().toRequestBody("application/json".toMediaType())

        val response: HomePopupOperateResponse = lazyStore.value.operateHomePopup(
            requestBody = requestBody,
            account = account
        )
        // Drop the result if the user switched accounts while the request was running
        if (account != (UserSession.currentAccount ?: AccountSession.NONE)) {
            throw CancellationException("Account changed")
        }
        if (response.isSuccess) {
            // A success with no data yields an empty string.
            return response.data ?: ""
        } else {
            // A refused operation throws, so apiCall reports it as an error.
            throw ApiBusinessException(response.code, ApiResponse.errorMessage(response))
        }
    }
}
