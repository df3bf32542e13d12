/*
 * Animator evaluator that moves a Point linearly between two Points.
 */
package com.lorranex.cloudgame.handler.utils

import android.animation.TypeEvaluator
import android.graphics.Point

class HandlerFloatTypeEvaluator : TypeEvaluator<Point> {
    override fun evaluate(fraction: Float, startValue: Point?, endValue: Point?): Point {
        val start = startValue as Point
        val end = endValue as Point
        // Each axis is truncated toward zero. For example, from (0,0) to (10,20) at a fraction of
        // 0.25 this gives (2,5). A null start or end throws at the casts above.
        val pointX = (start.x + (fraction * (end.x - start.x))).toInt()
        val pointY = (start.y + (fraction * (end.y - start.y))).toInt()

        return Point(pointX, pointY)
    }
}
