/*
 * Adds a nullable details model to the base response fields; check data before reading it.
 */
package com.lorranex.cloudgame.gamequeue.net.response

import com.lorranex.cloudgame.common.network.response.ComBaseResponse
import com.lorranex.cloudgame.gamequeue.net.model.GameQueueGameDetailsModel

/** GET /games/{id} 的返回 */
class GameQueueGameDetailsResponse : ComBaseResponse() {
    var data: GameQueueGameDetailsModel? = null
}
