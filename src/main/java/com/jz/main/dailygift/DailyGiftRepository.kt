package com.jz.main.dailygift

import app.account.AccountSession
import android.app.Application
import com.jz.common.network.RetrofitManager
import com.jz.common.network.apiCall
import com.eldarex.main.data.repository.MainHomeRepository
import java.io.IOException
import app.response.DataResult

/**
 * 每日礼物通知的拉取与关闭。
 */
class DailyGiftRepository(context: Application) {
    private val appContext = context.applicationContext
    private val service by lazy { RetrofitManager.getService<DailyGiftService>(context) }
    private val repository by lazy { MainHomeRepository.getInstance(context) }

    suspend fun fetch(account: AccountSession): List<HomePopupResponse> {
        val result = apiCall(appContext) {
            repository.queryHomePopups(
                popupType = 2,
                session = account,
            )
        }
        // Loading is treated as a failure, so callers only ever get a full list or an exception.
        return when (result) {
            is DataResult.Success -> result.data
            is DataResult.Error -> throw result.exception
            DataResult.Loading -> throw IOException("Gift notification request is not complete")
        }
    }

    suspend fun close(account: AccountSession, giftId: Long) {
        // operateHomePopup takes an Int id. Zero, negative or larger ids fail with
        // IllegalArgumentException before any request is made.
        require(giftId in 1..Int.MAX_VALUE.toLong())
        when (val result = repository.operateHomePopup(giftId.toInt(), 2, account)) {
            is DataResult.Success -> Unit
            is DataResult.Error -> throw result.exception
            DataResult.Loading -> throw IOException("Gift notification close is not complete")
        }
    }
}
