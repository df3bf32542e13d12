/*
 * Wraps one page of API results with status messages, exposing data only when code is 0.
 */
package com.jz.common.base.model

/**
 * 分页响应数据结构
 */
data class BasePageResponse<T>(
    val code: Int,
    val data: PageData<T>?,
    val msg: String,
    val detail: String
) {
    val isSuccess: Boolean
        get() = code == 0

    val isError: Boolean
        get() = !isSuccess

    /**
     * Falls back to msg only when detail is empty.
     */
    val errorMessage: String
        get() = if (detail.isEmpty()) msg else detail

    fun getDataOrNull(): PageData<T>? {
        return if (isSuccess) data else null
    }
}
