package com.jz.main.data.model

// 分页信息
data class PageInfo(
    val page_no: Int,        // 页码
    val page_size: Int,      // 每页大小
    val count: Int          // 总数量
)
