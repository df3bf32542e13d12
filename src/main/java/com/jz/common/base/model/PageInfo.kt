package com.jz.common.base.model

/**
 * 分页信息
 */
data class PageInfo(
    val current: Int,  // 当前页码
    val size: Int,     // 每页大小
    val total: Long,   // 总记录数
    val pages: Int     // 总页数
)
