package com.lorranex.cloudgame.handler.view.modify

/**
 * Press and release of a button in the layout editor.
 */
interface OnTouchActionListener {
    fun onActionDown(x: Float, y: Float)

    fun onActionUp()
}
