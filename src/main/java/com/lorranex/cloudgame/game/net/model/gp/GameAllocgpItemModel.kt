/*
 * Carries the result of a gp allocation: the ids, gp_ip with its TCP and UDP ports, a token and a
 * session id.
 */
package com.lorranex.cloudgame.game.net.model.gp

import com.lorranex.cloudgame.common.base.BaseModelEntry

class GameAllocgpItemModel : BaseModelEntry() {

    var game_extra_id: Int = 0
    var game_id: Long = 0
    var game_mode: Int = 0
    var gp_id: Long = 0
    var gp_ip: String? = null
    var gs_id: Int = 0
    var gsm_id: Int = 0
    var tcp_port: Int = 0
    var token: String? = null
    var udp_port: Int = 0
    var session_id: String = ""

}
