/*
 * Contract for loading daily-gift popups for an account session and closing one popup by id.
 */
package com.jz.main.dailygift

import com.jz.common.sp.AccountSession
import com.jz.main.data.model.HomePopupDataModel
import java.io.IOException

interface DailyGiftSource {
    suspend fun fetch(session: AccountSession): List<HomePopupDataModel>

    @Throws(IOException::class)
    suspend fun close(session: AccountSession, popupId: Long)
}
