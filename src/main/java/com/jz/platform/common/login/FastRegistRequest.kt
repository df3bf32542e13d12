/*
 * Calls the fast-register endpoint and returns its response without checking it.
 */
package com.jz.platform.common.login

import app.response.ApiResponse

internal suspend fun ThirdPartyLoginRepository.fastRegistRequest(): ApiResponse<RegisterFastData> {
    return lazyClient.value.fastRegister()
}
