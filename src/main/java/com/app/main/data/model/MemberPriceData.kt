package com.app.main.data.model

// 会员价格数据模型
data class MemberPriceData(
    val permanent_play_time: String, // 永久游玩时长
    val point: String, // 积分
    val jiao_zi_bi: String, // 饺子币
    val list: List<MemberTypeData> // 会员类型列表
)
