/*
 * One player's queue entry for a game: position, room, line level, speed-up type and options, wait
 * text, and whether a device can be allocated.
 */
package com.lorranex.cloudgame.gamequeue.net.model

import com.lorranex.cloudgame.common.base.BaseModelEntry

class GameQueueModel : BaseModelEntry() {
    var alloc_gp_duration: Long = 0

    // 是否可以分配设备
    var can_alloc_gp: Boolean = false

    var fast_show_num: List<GameQueueFastNum>? = null
    var game_id: Long? = null
    var player_id: Long? = null
    var position: Int? = null

    // 房间id
    var room_id: String? = null

    /** 线路等级 */
    var line_level: Int = -1

    /** 游戏加速的 type */
    var fast_type: Int = -1

    var wait_str: String = ""
}
