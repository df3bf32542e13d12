package com.eldarex.main.data.repository

import app.account.AccountSession
import app.account.UserSession
import android.content.Context
import api.ApiService2
import com.jz.common.network.ApiBusinessException
import com.app.main.data.model.HomePopupData
import com.app.main.data.model.HomePopupOperateResponse
import com.app.main.data.model.VersionCheckData
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.response.ApiResponse

internal open class MainHomeRepository(
    private val context: Context,
    private val lazyStore: Lazy<ApiService2>,
) {
    suspend fun checkVersion(): ApiResponse<VersionCheckData> {
        return lazyStore.value.checkVersion()
    }

    open suspend fun getHomePopup(): ApiResponse<HomePopupData> {
        return lazyStore.value.getHomePopup()
    }

    suspend fun operateHomePopup(
        popupId: Int,
        operate: Int,
        account: AccountSession
    ): String {
        // The body is a JSON object with two fields; popupId 5 and operate 1 give
        // {"popup_id":5,"operate":1}.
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
            // Thrown as a cancellation so coroutine callers treat a result for a stale account as
            // cancelled rather than as a failure.
            throw CancellationException("Account changed")
        }
        if (response.isSuccess) {
            // A successful response with no data yields an empty string, never null.
            return response.dataString ?: ""
        } else {
            // Failures keep the server's code so callers can tell business errors apart.
            throw ApiBusinessException(response.code, ApiResponse.errorMessage(response))
        }
    }
}
