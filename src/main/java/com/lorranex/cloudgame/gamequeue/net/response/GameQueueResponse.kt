/*
 * data is nullable and starts null, so check it before reading the queue model.
 */
package com.lorranex.cloudgame.gamequeue.net.response

import com.lorranex.cloudgame.common.network.response.ComBaseResponse
import com.lorranex.cloudgame.gamequeue.net.model.GameQueueModel

/** 排队申请/查询的返回 */
class GameQueueResponse : ComBaseResponse() {
    var data: GameQueueModel? = null
}
