/*
 * Wraps ApiService2 calls for account and personal-page data, running each one through the apiCall
 * helpers with the application context. The service is built lazily on the first call unless a
 * Lazy is injected, and getTimeBalance narrows its response to the product time.
 */
package com.eldarex.main.data.repository

import app.account.AccountSession
import android.content.Context
import api.ApiService2
import com.jz.common.network.NetworkFactory
import com.jz.common.network.apiCall
import com.jz.common.network.apiCallData
import com.jz.common.network.apiCallDataAllowNull
import com.app.main.data.model.ProductTimeBalance
import java.io.IOException
import app.res2.StringResources
import app.response.ApiResponse
import app.response.DataResult

class MineRepository @JvmOverloads constructor(
    context: Context,
    private val serviceLazy: Lazy<ApiService2> = lazy {
        NetworkFactory.getRetrofit(context.applicationContext).create(ApiService2::class.java)
    },
) {
    private val appContext = context.applicationContext

    suspend fun deleteAccount(params: AccountSession) = apiCall(appContext) {
        val response = getService().deleteAccount(plat = "111111", params)
        // A non-success response becomes an exception carrying ApiResponse.errorMessage, which is
        // left for apiCall to handle.
        if (!response.isSuccess) {
            throw IllegalStateException(ApiResponse.errorMessage(response))
        }
    }

    suspend fun getGameHistories() = apiCallDataAllowNull(appContext) {
        getService().getGameHistories()
    }

    suspend fun getMyPage() = apiCallData(appContext) {
        getService().getMyPage()
    }

    suspend fun getTimeBalance(): DataResult<ProductTimeBalance> {
        val result = apiCallData(appContext) {
            getService().getTimeBalance()
        }
        // Error and Loading results are returned unchanged.
        return when (result) {
            is DataResult.Success -> {
                val productTime = result.data.productTime
                // A successful response without productTime is reported as an Error with the
                // localized missing-time message, not as Success.
                if (productTime != null) {
                    DataResult.Success(productTime)
                } else {
                    DataResult.Error(IOException(appContext.getString(StringResources.mine_time_missing)))
                }
            }
            is DataResult.Error, is DataResult.Loading -> result
        }
    }

    suspend fun getUserTime(userId: String) = apiCallData(appContext) {
        getService().getUserTime(userId)
    }

    suspend fun refreshUserInfo(account: AccountSession) = apiCallData(appContext) {
        getService().refreshUserInfo("1", account)
    }

    private fun getService(): ApiService2 {
        return serviceLazy.value
    }
}
