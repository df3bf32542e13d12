/*
 * Holds a single Long duration field that defaults to 0.
 */
package com.lorranex.cloudgame.gamequeue.websocket.model

/** 长连接推送的排队分配信息 */
class GQWSBodyModel {
    var alloc_gp_duration: Long = 0
}
