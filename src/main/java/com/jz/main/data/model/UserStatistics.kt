package com.jz.main.data.model

/**
 * 单个用户统计数据结构
 */
data class UserStatistics(
    val total_games: Int?,
    val total_play_time: Long?,
    val favorite_category: String?
)
