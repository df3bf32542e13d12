/*
 * Request body for a queue call: game and room, a version defaulting to "2.0", and optional fast
 * settings.
 */
package com.lorranex.cloudgame.gamequeue.net.request

import androidx.annotation.Keep

@Keep
class GameQueueParams {
    @Keep
    class FastParams {
        var num = 0
        var product_id = 0
        var fast_type: Int =-1
    }

    var game_id = 0
    var room_id: String = ""
    var version: String = "2.0"
    var fast: FastParams? = null
}
