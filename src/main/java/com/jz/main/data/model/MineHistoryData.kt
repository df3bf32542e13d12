package com.jz.main.data.model

/**
 * 我的页历史记录列表
 */
data class MineHistoryData(
    val games: List<GameHistoryItem>?
)
