package com.jz.main.data.model

/**
 * 订阅操作数据
 */
data class SubscribeOperateData(
    val id: Long? = null
)
