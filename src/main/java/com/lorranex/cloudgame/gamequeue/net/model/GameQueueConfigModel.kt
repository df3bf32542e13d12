/*
 * list is nullable and starts null, so callers must handle having no types.
 */
package com.lorranex.cloudgame.gamequeue.net.model

/** 排队配置：可选的排队（加速）类型 */
class GameQueueConfigModel {
    var list: List<GameQueueSpeedUpType>? = null
}
