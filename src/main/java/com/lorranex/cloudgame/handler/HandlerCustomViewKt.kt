/*
 * Give a view's center point in its parent's coordinates.
 */
package com.lorranex.cloudgame.handler

import android.view.View

fun View.valueX() = (left + this.width / 2.0f).toFloat()

fun View.valueY() = (top + this.height / 2.0f).toFloat()
