/*
 * Holds one click's position, two view dimensions, click type and key value, all defaulting to
 * zero.
 */
package com.lorranex.cloudgame.handler.utils

class HandlerMouseTouchClickEvent(
    var px: Float = 0.toFloat(),   // 点击的坐标x
    var py: Float = 0.toFloat(),  // 点击的坐标y
    var vx: Float = 0.toFloat(), // 画布的高度
    var vy: Float = 0.toFloat(), // 画布的宽度
    var clickType: Int = 0, // 点击的类型
    var keyValue: Int = 0
)
