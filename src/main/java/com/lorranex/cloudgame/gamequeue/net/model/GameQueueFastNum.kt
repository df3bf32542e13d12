/*
 * fast_type may be null, while num defaults to 0.
 */
package com.lorranex.cloudgame.gamequeue.net.model

/** 每种排队类型要显示的数量 */
class GameQueueFastNum {
    var fast_type: Int? = null
    var num: Int = 0
}
