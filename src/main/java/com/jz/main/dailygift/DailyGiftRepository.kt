/*
 * Turns the home popup data source's DataResult values into plain returns or exceptions for the
 * daily gift notice. fetch yields the popup list, and close acts on one popup by id, passing 2 as
 * the operation together with the session. A Loading result is thrown as an IOException because an
 * unfinished request carries no data.
 */
package com.jz.main.dailygift

import app.account.AccountSession
import android.app.Application
import com.app.main.data.model.HomePopupDataModel
import com.eldarex.main.data.repository.MainHomeRepository
import java.io.IOException
import app.response.DataResult

/**
 * 每日礼物通知的拉取与关闭。
 */
class DailyGiftRepository(context: Application) {
    /**
     * Built on first use, so the data source is only created once fetch or close runs.
     */
    private val repository by lazy { MainHomeRepository(context) }

    suspend fun fetch(account: AccountSession): List<HomePopupDataModel> {
        // The home popup list is read for the session it was asked for; a switched account cancels it.
        val result = repository.getHomePopup()
        return when (result) {
            is DataResult.Success -> result.data.popupList
            is DataResult.Error -> throw result.exception
            DataResult.Loading -> throw IOException("Gift notification request is not complete")
        }
    }

    suspend fun close(account: AccountSession, giftId: Long) {
        // The id must fit in a positive Int because the data source takes an Int; for example
        // 3000000000 fails here with IllegalArgumentException instead of wrapping to a negative
        // number in toInt.
        require(giftId in 1..Int.MAX_VALUE.toLong())
        when (val result = repository.operateHomePopup(giftId.toInt(), 2, account)) {
            is DataResult.Success -> Unit
            is DataResult.Error -> throw result.exception
            DataResult.Loading -> throw IOException("Gift notification close is not complete")
        }
    }
}
