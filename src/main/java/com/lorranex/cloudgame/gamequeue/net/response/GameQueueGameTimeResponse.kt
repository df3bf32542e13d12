/*
 * Adds the user's game-time model as nullable data on top of the base response fields.
 */
package com.lorranex.cloudgame.gamequeue.net.response

import com.lorranex.cloudgame.common.network.response.ComBaseResponse
import com.lorranex.cloudgame.gamequeue.model.GQUserGameTimeModel

/** 用户可用游戏时长的返回 */
class GameQueueGameTimeResponse : ComBaseResponse() {
    var data: GQUserGameTimeModel? = null
}
