/*
 * Wraps MainApi calls for the mine screens in ResponseResult values through the shared apiCall
 * helpers, using one Retrofit service. Most methods pass the call straight through, while
 * deleteAccount and getTimeBalance check the response before returning.
 */
package com.jz.main.data.repository

import android.content.Context
import com.jz.common.base.model.ResponseResult
import com.jz.common.model.user.UserInfo
import com.jz.common.network.apiCall
import com.jz.common.network.apiCallData
import com.jz.common.network.apiCallDataAllowNull
import com.jz.common.network.RetrofitClientManager
import com.jz.common.sp.AccountSession
import com.jz.main.R
import com.jz.main.data.api.MainApi
import com.jz.main.data.model.HomeMyData
import com.jz.main.data.model.MineHistoryData
import com.jz.main.data.model.ProductTimeBalance
import com.jz.main.data.model.UserTimeBalance
import java.io.IOException

open class MineRepository(context: Context) {
    /**
     * Keeps the application context, so the repository holds no reference to an Activity or other
     * shorter-lived context.
     */
    private val context = context.applicationContext
    /**
     * Built on first use, so constructing the repository does no Retrofit setup until a call is
     * made.
     */
    private val api: MainApi by lazy {
        RetrofitClientManager.createRetrofit(this.context).create(MainApi::class.java)
    }

    suspend fun deleteAccount(
        session: AccountSession,
        code: String = "111111",
    ): ResponseResult<Unit> =
        context.apiCall {
            val response = api.deleteAccount(code, session)
            // A response with isSuccess false becomes an exception carrying its errorMessage, so
            // it is not returned as a plain Unit success.
            if (!response.isSuccess) throw IllegalStateException(response.errorMessage)
        }

    suspend fun refreshUserInfo(): ResponseResult<UserInfo> =
        context.apiCallData { api.getUserInfoByToken() }

    open suspend fun getGameHistories(): ResponseResult<MineHistoryData?> =
        context.apiCallDataAllowNull { api.getGameHistories() }

    open suspend fun getMyPage(): ResponseResult<HomeMyData> =
        context.apiCallData { api.getMyPage() }

    /**
     * A successful call with null product_time becomes an Error with the mine_time_missing text,
     * while Error and Loading from the call are returned unchanged.
     */
    open suspend fun getTimeBalance(): ResponseResult<ProductTimeBalance> =
        when (val result = context.apiCallData { api.getProductsAll() }) {
            is ResponseResult.Success -> result.data.product_time?.let { ResponseResult.Success(it) }
                ?: ResponseResult.Error(IOException(context.getString(R.string.mine_time_missing)))
            is ResponseResult.Error -> result
            is ResponseResult.Loading -> result
        }

    open suspend fun getUserTime(gameId: String = "0"): ResponseResult<UserTimeBalance> =
        context.apiCallData { api.userTime(gameId) }
}
