/*
 * Adds the queue configuration as nullable data, and its list is nullable too, so check both.
 */
package com.lorranex.cloudgame.gamequeue.net.response

import com.lorranex.cloudgame.common.network.response.ComBaseResponse
import com.lorranex.cloudgame.gamequeue.net.model.GameQueueConfigModel

/** 排队配置的返回 */
class GameQueueQueueConfigResponse : ComBaseResponse() {
    var data: GameQueueConfigModel? = null
}
