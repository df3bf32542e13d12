/*
 * Play-time and no-queue-time figures for one game; every field is a var with a default, so a
 * no-argument instance can be filled in later.
 */
package com.app.main.data.model

data class PlayTime(
    var game_id: Long = 0,//游戏id
    var play_time: Int = 0,//游戏时长
    var no_queue_time: Int = 0,// 不用排队时长
    var is_forver_play_time: Int = 0,// 是否永久游戏时间
    var is_forever_no_queue_time: Int = 0,// 是否永久不排队时间
    var game_name:String = "",
    var image:String = ""
)
