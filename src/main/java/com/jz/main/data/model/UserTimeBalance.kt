package com.jz.main.data.model

import java.util.ArrayList

/**
 * 用户的畅玩时长余额信息
 */
data class UserTimeBalance (
    var balance: String = "",
    var reminder: Reminder? = null,
    var play_time: ArrayList<PlayTime>? = null
)
