package com.lorranex.cloudgame.handler

import android.util.Log
import com.lorranex.cloudgame.handler.event.onVirMouseClickEvent
import com.lorranex.cloudgame.handler.sp.HandlerNativeParamsUtils
import com.lorranex.cloudgame.handler.utils.HandlerMouseEventObserver
import kotlin.math.abs

/**
 * Sends a virtual mouse click built from stored pointer settings rather than from the touch
 * position; onMouseMove does nothing.
 */
class HandlerShowButtonsViewPutActionButton6ChildObserver : HandlerMouseEventObserver {
    override fun onMouseClick(
        keycode: Int,
        layerX: Int,
        layerY: Int,
        offsetX: Int,
        offsetY: Int
    ) {
        // Each axis takes the stored pointer value minus 1 and raises it to at least the absolute
        // stored offset. For example, pointer 0.5 and offset -3 give -0.5, which is below 3, so 3
        // is used.
        val rawPointerPX = HandlerNativeParamsUtils.getHandGameMosePointerPX() - 1f
        val offsetPX = HandlerNativeParamsUtils.getHandGameMosePointerOffsetPX()
        val pointerPX =
            if (rawPointerPX < abs(offsetPX)) abs(offsetPX) else rawPointerPX
        val rawPointerPY = HandlerNativeParamsUtils.getHandGameMosePointerPY() - 1f
        val offsetPY = HandlerNativeParamsUtils.getHandGameMosePointerOffsetPY()
        val pointerPY =
            if (rawPointerPY < abs(offsetPY)) abs(offsetPY) else rawPointerPY
        val pointerPV: Float = HandlerNativeParamsUtils.getHandGameMosePointerVX()
        val pointerVY: Float = HandlerNativeParamsUtils.getHandGameMosePointerVY()
        Log.e("onMouseClick", "pointerPX: $pointerPX pointerPY: $pointerPY pointerVX: $pointerPV pointerVY: $pointerVY")
        // Of the click arguments, layerY, offsetX and offsetY are passed on after the four pointer
        // values.
        onVirMouseClickEvent(pointerPX, pointerPY, pointerPV, pointerVY, layerY, offsetX, offsetY)
    }

    override fun onMouseMove(deltaX: Int, deltaY: Int) {
    }
}
