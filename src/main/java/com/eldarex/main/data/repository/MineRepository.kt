package com.eldarex.main.data.repository

import app.account.AccountSession
import android.content.Context
import com.jz.common.network.apiCall
import com.jz.common.network.apiCallData
import com.jz.common.network.apiCallDataAllowNull
import com.app.main.data.model.ProductTimeBalance
import java.io.IOException
import app.res2.StringResources
import app.response.DataResult
import util.ResourceUtils

/**
 * Mine/profile related data access.
 */
class MineRepository(context: Context) {
    private val appContext = context.applicationContext
    /**
     * The service is built on first use, not when the repository is constructed.
     */
    private val service by lazy { ServiceFactory.create(context) }

    /** Deletes the account for the given session. */
    suspend fun deleteAccount(params: AccountSession) = appContext.apiCall {
        service.deleteAccount(params)
    }

    /** Loads the game history items. */
    suspend fun getGameHistories() = appContext.apiCallDataAllowNull {
        service.getGameHistories()
    }

    /** Loads the mine/profile page. */
    suspend fun getMyPage() = appContext.apiCallData {
        service.getMyPage()
    }

    /** Loads the remaining-time balance; a response without one becomes an error. */
    suspend fun getTimeBalance(): DataResult<ProductTimeBalance> {
        val result = appContext.apiCallData {
            service.getTimeBalance()
        }
        // A Success without productTime becomes an Error with a localized message, so a Success
        // here always carries a non-null value.
        return when (result) {
            is DataResult.Success -> {
                val productTime = result.data.productTime
                if (productTime != null) {
                    DataResult.Success(productTime)
                } else {
                    DataResult.Error(IOException(ResourceUtils.getString(appContext, StringResources.mine_time_missing)))
                }
            }
            is DataResult.Error, is DataResult.Loading -> result
        }
    }

    /** Loads the user-time data for the given user id. */
    suspend fun getUserTime(userId: String) = appContext.apiCallData {
        service.getUserTime(userId)
    }
}
