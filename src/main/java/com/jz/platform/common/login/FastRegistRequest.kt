package com.jz.platform.common.login

import app.response.ApiResponse
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The raw response is returned, so callers must check isSuccess and data themselves.
 */
internal suspend fun ThirdPartyLoginRepository.fastRegistRequest(): ApiResponse<RegisterFastData> {
    return suspendCoroutineUninterceptedOrReturn { lazyClient.value.fastRegister(it) }
}
