/*
 * Display settings for one speed-up option in the queue: colors, button text and type, images,
 * name and position.
 */
package com.lorranex.cloudgame.gamequeue.net.model

class GameQueueSpeedUpType {
    var background_color: String = ""
    var button: String = ""
    var button_type: Int = 1
    var fast_click: String = ""
    var fast_image: String = ""

    var fast_type: Int? = null
    var fast_name: String = ""
    var fast_show_num: Int = 0
    var name_color: String = ""
    var position: Int = 0
}
