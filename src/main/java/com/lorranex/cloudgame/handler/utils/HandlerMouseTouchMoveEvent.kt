/*
 * Holds one move's position, two view dimensions, an origin flag and a key value, defaulting to
 * zero or false.
 */
package com.lorranex.cloudgame.handler.utils

class HandlerMouseTouchMoveEvent(
    var px: Float = 0.toFloat(),   // 点击的坐标x
    var py: Float = 0.toFloat(),  // 点击的坐标y
    var vx: Float = 0.toFloat(), // 画布的高度
    var vy: Float = 0.toFloat(), // 画布的宽度
    var origin: Boolean = false,
    var keyValue: Int = 0
)
