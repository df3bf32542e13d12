package com.jz.common.network

import android.content.Context
import app.resources.StringRes
import app.response.ApiResponse
import app.response.DataResult
import com.jz.common.sp.SessionExpiryHandler
import com.jz.common.sp.UserManager
import java.util.concurrent.CancellationException

/**
 * Safely execute an API call and capture exceptions into DataResult.
 * Use this when success data checks are not required.
 */
suspend inline fun <T> apiCall(
    context: Context,
    crossinline block: suspend () -> T,
): DataResult<T> {
    // The session is read before the call so that an expiry reported for an older session,
    // replaced while the call was in flight, does not log out the newer one.
    val session = UserManager.sessionSnapshot()
    return try {
        DataResult.Success(block())
    } catch (e: CancellationException) {
        // Cancellation must be rethrown before the general Exception catch, or coroutine
        // cancellation would turn into an ordinary Error result.
        throw e
    } catch (e: Exception) {
        // Token expired (101018) while the session this call started with is still the current one
        if (e is ApiBusinessException && session == UserManager.sessionSnapshot() && e.statusCode == 101018) {
            SessionExpiryHandler.expire(session)
        }
        DataResult.Error(ApiErrorMapper.toApiException(context, e, false))
    }
}

/**
 * Safely execute an API call that returns ApiResponse<T> and capture exceptions into DataResult.
 * Handles success check, null data, and network errors.
 */
suspend inline fun <T : Any> apiCallData(
    context: Context,
    crossinline block: suspend () -> ApiResponse<T>,
): DataResult<T> {
    val session = UserManager.sessionSnapshot()
    return try {
        val response = block()
        if (response.isSuccess && response.data != null) {
            DataResult.Success(response.data!!)
        } else {
            val errorCode = response.code
            // A success with null data is reported as an Error with the empty-status message, not
            // a Success. Use apiCallDataAllowNull when null is valid.
            val msg = if (response.isSuccess && response.data == null) {
            context.getString(StringRes.status_empty)
            } else {
                response.errorMessage.ifBlank { context.getString(StringRes.status_error) }
            }
            
            // Token expired (101018) while the session this call started with is still the current one
            if (session == UserManager.sessionSnapshot() && errorCode == 101018) {
                SessionExpiryHandler.expire(session)
            }
            
            DataResult.Error(ApiBusinessException(errorCode, msg))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Exceptions thrown by the block never trigger token-expiry handling here. Only a response
        // code does.
        DataResult.Error(ApiErrorMapper.toApiException(context, e, false))
    }
}

/**
 * Safely execute an API call that returns ApiResponse<T>, allowing null data on success.
 * Handles success check and network errors.
 */
suspend inline fun <T : Any> apiCallDataAllowNull(
    context: Context,
    crossinline block: suspend () -> ApiResponse<T?>,
): DataResult<T?> {
    val session = UserManager.sessionSnapshot()
    return try {
        val response = block()
        if (response.isSuccess) {
            // Success may carry null data.
            DataResult.Success(response.data)
        } else {
            val errorCode = response.code
            val msg = response.errorMessage.ifBlank { context.getString(StringRes.status_error) }
            
            // Token expired (101018) while the session this call started with is still the current one
            if (session == UserManager.sessionSnapshot() && errorCode == 101018) {
                SessionExpiryHandler.expire(session)
            }
            
            DataResult.Error(ApiBusinessException(errorCode, msg))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        DataResult.Error(ApiErrorMapper.toApiException(context, e, false))
    }
}
