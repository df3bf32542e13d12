package com.jz.common.base.model

/**
 * 分页数据
 */
data class PageData<T>(
    val list: List<T>,
    val page: PageInfo
)
