/*
 * Defines the standard API response contract, where code 0 alone counts as success and the default
 * members turn that status into either nullable or throwing access to data.
 */
package com.jz.common.base.model

/**
 * 统一响应数据结构接口
 * 定义标准的 API 响应格式
 */
interface BaseResponse<out T> {
    val code: Int
    val msg: String
    val detail: String
    val data: T?
    
    val isSuccess: Boolean
        get() = code == 0
    
    val isError: Boolean
        get() = !isSuccess
    
    val errorMessage: String
        get() = if (detail.isEmpty()) msg else detail
    
    fun getDataOrNull(): T? {
        return if (isSuccess) data else null
    }
    
    /**
     * Unlike getDataOrThrow, a successful response whose data is null returns null instead of
     * throwing.
     */
    fun getDataOrThrowAllowNull(): T? {
        if (!isSuccess) {
            throw IllegalStateException("Response failed: $msg")
        }
        return data
    }
    fun getDataOrThrow(): T {
        if (!isSuccess) {
            throw IllegalStateException("Response failed: $msg")
        }
        return data ?: throw IllegalStateException("Response is successful but data is null")
    }
}
