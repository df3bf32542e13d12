package com.app.main.data.model

// VIP 专属权益数据模型
data class VipPrivilege(
    val title: String,
    val image: String
)
