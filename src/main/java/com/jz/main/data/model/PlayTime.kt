/*
 * Mutable holder of one game's play-time and no-queue-time figures, where every property has a
 * default.
 */
package com.jz.main.data.model

data class PlayTime(
    var game_id: Long = 0,
    var play_time: Int = 0,
    var no_queue_time: Int = 0,
    var is_forver_play_time: Int = 0,
    var is_forever_no_queue_time: Int = 0,
    var game_name: String = "",
    var image: String = "",
)
