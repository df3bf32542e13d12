/*
 * Requests the home popups for a session and stamps each native announcement with the send time.
 * It throws ApiBusinessException with the response code and message on failure, and otherwise
 * returns the popup list, or an empty list when none is present.
 */
package com.jz.main.dailygift

import app.account.AccountSession
import android.os.SystemClock
import com.jz.common.network.ApiBusinessException
import com.app.main.data.model.HomePopupDataModel
import app.response.ApiResponse

internal suspend fun fetchPopupList(
    repository: DailyGiftRepository,
    request: AccountSession
): List<HomePopupDataModel> {
    // elapsedRealtime is monotonic, so the stamp is not affected by wall-clock changes.
    val requestedAtElapsedMs = SystemClock.elapsedRealtime()
    val response = repository.service.fetchHomePopups(request)
    // Stamp every announcement with the moment the request was sent.
    response.typedData?.popupList
        ?.forEach { popup -> popup.nativeAnnouncement?.requestedAtElapsedMs = requestedAtElapsedMs }
    // Stamping happens before this check, so popups are changed even when the call then throws.
    if (!response.isSuccess) {
        throw ApiBusinessException(response.code, ApiResponse.messageOf(response))
    }
    return response.typedData?.popupList.orEmpty()
}
