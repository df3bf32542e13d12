package com.lorranex.cloudgame.handler.utils

/**
 * A mutable point in view pixels.
 */
class HandlerPoint(var x: Double = 0.0, var y: Double = 0.0)
