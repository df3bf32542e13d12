/*
 * Models a request as loading, succeeded with a value, or failed with an exception, with helpers
 * that test the current state and extract its payload.
 */
package com.jz.common.base.model

/**
 * 响应结果状态
 */
sealed class ResponseResult<out T> {
    data class Success<T>(val data: T) : ResponseResult<T>()
    data class Error(val exception: Exception) : ResponseResult<Nothing>()
    object Loading : ResponseResult<Nothing>()
    
    val isSuccess: Boolean
        get() = this is Success
    
    val isError: Boolean
        get() = this is Error
    
    val isLoading: Boolean
        get() = this is Loading
    
    /**
     * Returns null for Error and Loading; a Success holding null looks the same.
     */
    fun getOrNull(): T? {
        return (this as? Success)?.data
    }
    
    fun exceptionOrNull(): Exception? {
        return (this as? Error)?.exception
    }
}
