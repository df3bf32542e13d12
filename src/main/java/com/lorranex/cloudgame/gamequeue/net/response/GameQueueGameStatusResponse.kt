package com.lorranex.cloudgame.gamequeue.net.response

import com.lorranex.cloudgame.common.network.response.ComBaseResponse

/** GET /profiles/{gameid}/status 的返回：只看 code */
class GameQueueGameStatusResponse : ComBaseResponse()
