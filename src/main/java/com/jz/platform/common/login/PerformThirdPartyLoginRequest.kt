/*
 * Sends a third-party login through the lazily created client with the resolved channel. The JSON
 * body carries the app id, open id, access code, d3_type and device id. It returns the typed user
 * info, or throws IllegalStateException with the server's error message when the call is
 * unsuccessful or carries no data.
 */
package com.jz.platform.common.login

import com.jz.common.utils.ComDeviceUtils
import membership.UserInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun ThirdPartyLoginRepository.performThirdPartyLoginRequest(
    appId: String,
    openId: String,
    accessCode: String,
    d3Type: String,
): UserInfo {
    // The access code is sent under the access_token key. channel_code is a fixed value.
    val payload = mapOf(
        "device_id" to ComDeviceUtils.getDeviceId(context),
        "channel_code" to "1",
        "app_id" to appId,
        "openid" to openId,
        "access_token" to accessCode,
        "d3_type" to d3Type,
    )
    val body = JSONObject(payload).toString()
        .toRequestBody("application/json".toMediaType())
    val response = lazyClient.value.thirdPartyLogin(body, resolveChannel())
    val typedData = response.getTypedData()
    if (!response.isSuccess || typedData == null) {
        throw IllegalStateException(response.errorMessage)
    }
    return typedData
}
