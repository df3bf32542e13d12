package com.eldarex.main.data.repository

import app.account.AccountSession
import android.content.Context
import api.ApiService2
import com.app.main.data.model.HomeMyData
import com.app.main.data.model.MineHistoryData
import com.app.main.data.model.ProductAllData
import com.app.main.data.model.UserTimeBalance
import membership.UserInfo
import app.response.ApiResponse

internal open class MineRepository(
    private val appContext: Context,
    private val serviceLazy: Lazy<ApiService2>,
) {
    suspend fun deleteAccount(account: AccountSession) {
        val response = getService().deleteAccount(plat = "111111", account)
        // Only a successful response returns normally; any other becomes an IllegalStateException
        // carrying the server's error message.
        if (!response.isSuccess) {
            throw IllegalStateException(ApiResponse.errorMessage(response))
        }
    }

    suspend fun getGameHistories(): ApiResponse<MineHistoryData> {
        return getService().getGameHistories()
    }

    suspend fun getMyPage(): ApiResponse<HomeMyData> {
        return getService().getMyPage()
    }

    suspend fun getUserTime(userId: String): ApiResponse<UserTimeBalance> {
        return getService().getUserTime(userId)
    }

    open suspend fun getTimeBalance(): ApiResponse<ProductAllData> {
        return getService().getTimeBalance()
    }

    suspend fun refreshUserInfo(account: AccountSession): ApiResponse<UserInfo> {
        return getService().refreshUserInfo("1", account)
    }

    /**
     * The service is resolved on first use, so constructing the repository does not create it.
     */
    private fun getService(): ApiService2 {
        return serviceLazy.value
    }
}
