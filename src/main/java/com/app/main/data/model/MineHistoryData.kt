package com.app.main.data.model

/** 历史战绩数据：{"games":[...]} */
data class MineHistoryData(val games: List<GameHistoryItem>?)
