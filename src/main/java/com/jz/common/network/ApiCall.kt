/*
 * Runs a suspending request and wraps its outcome in ResponseResult. Each wrapper takes a session
 * snapshot before the request and passes a failing business code to BizCodeHandler only if the
 * snapshot is unchanged afterwards. Coroutine cancellation is rethrown rather than turned into an
 * error. Any other exception goes through mapApiThrowable.
 */
package com.jz.common.network

import android.content.Context
import com.jz.common.R
import com.jz.common.base.model.BaseResponse
import com.jz.common.base.model.ResponseResult
import com.jz.common.sp.UserManager
import java.util.concurrent.CancellationException

// ========== 扩展函数：在 Context 上执行请求并统一处理业务码 ==========
// 在 Context 上执行请求并统一处理业务码
suspend fun <T> Context.apiCall(block: suspend () -> T): ResponseResult<T> {
    // Compared after the request so that a session change during the call skips biz-code handling.
    val session = UserManager.sessionSnapshot()
    return try {
        ResponseResult.Success(block())
    } catch (e: CancellationException) {
        // 协程取消不算接口失败，直接抛出
        throw e
    } catch (e: Exception) {
        // Only ApiBusinessException carries a status code; other exceptions are just mapped.
        if (e is ApiBusinessException && session == UserManager.sessionSnapshot()) {
            BizCodeHandler.handleBizCode(e.statusCode, session)
        }
        ResponseResult.Error(mapApiThrowable(e))
    }
}


suspend fun <T> Context.apiCallData(block: suspend () -> BaseResponse<T>): ResponseResult<T> {
    val session = UserManager.sessionSnapshot()
    return try {
        val response = block()
        val data = response.data
        // Success needs both the success flag and non-null data.
        if (response.isSuccess && data != null) {
            return ResponseResult.Success(data)
        }
        val bizCode = response.code
        val msg = when {
            // A success response with null data still becomes an Error, with the empty-state text
            // as its message.
            response.isSuccess && data == null -> getString(R.string.status_empty)
            response.errorMessage.isBlank() -> getString(R.string.status_error)
            else -> response.errorMessage
        }
        if (session == UserManager.sessionSnapshot()) {
            BizCodeHandler.handleBizCode(bizCode, session)
        }
        ResponseResult.Error(ApiBusinessException(bizCode, msg))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Exceptions thrown by block here skip BizCodeHandler, unlike in apiCall.
        ResponseResult.Error(mapApiThrowable(e))
    }
}

/**
 * 与 [apiCallData] 相同的业务成功判定，但 [BaseResponse.data] 可为 null（成功时无空态会话提示）。
 */
suspend fun <T> Context.apiCallDataAllowNull(block: suspend () -> BaseResponse<T>): ResponseResult<T?> {
    val session = UserManager.sessionSnapshot()
    return try {
        val response = block()
        // Null data counts as success here, so no empty-state message is produced.
        if (response.isSuccess) {
            return ResponseResult.Success(response.data)
        }
        val bizCode = response.code
        val msg = response.errorMessage.ifBlank { getString(R.string.status_error) }
        if (session == UserManager.sessionSnapshot()) {
            BizCodeHandler.handleBizCode(bizCode, session)
        }
        ResponseResult.Error(ApiBusinessException(bizCode, msg))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ResponseResult.Error(mapApiThrowable(e))
    }
}
