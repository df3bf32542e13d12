/*
 * Allocation request fields; game_mode defaults to 1 and version to "2.0".
 */
package com.lorranex.cloudgame.game.net.model.gp

class GameAllocgpParams {

    var allocation_id: String? = null
    var game_id: Int = 0
    var room_id: Int = 0
    var game_mode: Int = 1
    var version: String = "2.0"
}
