/*
 * Extends the shared base response with a nullable QueueState payload, null by default.
 */
package com.lorranex.cloudgame.gamequeue.net.model

import com.lorranex.cloudgame.common.network.response.ComBaseResponse

class QueueStateResponse : ComBaseResponse() {
    var data: QueueState? = null
}
