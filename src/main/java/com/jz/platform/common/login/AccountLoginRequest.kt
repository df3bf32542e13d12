/*
 * Posts the username, password and device id as a JSON body with the resolved channel. It returns
 * the user info, or throws IllegalStateException carrying the server's error message when the
 * response is unsuccessful or has no data.
 */
package com.jz.platform.common.login

import com.jz.common.utils.ComDeviceUtils
import membership.UserInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun ThirdPartyLoginRepository.accountLoginRequest(
    username: String,
    password: String,
): UserInfo {
    val payload = mapOf(
        "device_id" to ComDeviceUtils.getDeviceId(context),
        "username" to username,
        "password" to password,
    )
    val body = JSONObject(payload).toString()
        .toRequestBody("application/json".toMediaType())
    val response = lazyClient.value.accountLogin(body, resolveChannel())
    val typedData = response.getTypedData()
    if (!response.isSuccess || typedData == null) {
        throw IllegalStateException(response.errorMessage)
    }
    return typedData
}
