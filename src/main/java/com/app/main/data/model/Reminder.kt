package com.app.main.data.model

// 提醒消息
data class Reminder(
    var message: String = "",
    var category: Int = 0,
    var sub_message: String = "",
    var time_left: String = ""
)
