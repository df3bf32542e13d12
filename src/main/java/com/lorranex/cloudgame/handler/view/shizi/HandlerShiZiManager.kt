/*
 * Builds the on-screen ShiZi controls for a game-pad layout and a keyboard layout, sizes and
 * places each one from a HandlerButtonParams record, and adds it to a RelativeLayout. Both
 * builders use the same placement math and differ only in where input goes. The game-pad view
 * reports moves straight to HandlerEventDataManager. The keyboard view hands its changes to one
 * background thread owned by the shared singleton.
 */
package com.lorranex.cloudgame.handler.view.shizi

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import java.util.concurrent.Executors

import com.lorranex.cloudgame.handler.HandlerEventDataManager
import com.lorranex.cloudgame.handler.model.HandlerButtonParams

/**
 * The private constructor with a lazy companion holder means every caller gets the one instance,
 * and through it the one keyboard executor.
 */
class HandlerShiZiManager private constructor() {
    companion object {
        val instance: HandlerShiZiManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HandlerShiZiManager()
        }
    }

    private var mShiZiType: Int = 0

    /**
     * There is one worker thread for the whole app because the manager is a singleton, so input
     * from every keyboard view built here is queued on it.
     */
    private val mKeyBoardExecutor = Executors.newSingleThreadExecutor()

    /**
     * Type 0 reads the default_ size, position, visibility and alpha fields of the params, and any
     * other type reads the plain ones.
     */
    fun handlerShiZiViewByGamePad(
        context: Context,
        layout: RelativeLayout?,
        type: Int,
        dataParamsHandler: HandlerButtonParams,
        scaleX: Double,
        scaleY: Double,
        scale: Double
    ) {
        val buttonView = HandlerShiZiViewHandler(context)
        var width = 0.0
        var height = 0.0
        var leftMargin = 0.0
        var topMargin = 0.0
        if (type == 0) {
            width = dataParamsHandler.default_width.toDouble() * scale
            height = dataParamsHandler.default_height.toDouble() * scale
            // Position fields mark the view's centre, so half the size is subtracted:
            // default_width 100 at scale 1.5 gives width 150, and default_position_x 400 at scaleX
            // 2.0 gives 800 - 75 = 725.
            leftMargin = dataParamsHandler.default_position_x.toDouble() * scaleX - width / 2
            topMargin = dataParamsHandler.default_position_y.toDouble() * scaleY - height / 2
            // Only a value of exactly 2 hides the view as GONE, and any other value shows it.
            buttonView.visibility = if (dataParamsHandler.default_visible != 2) View.VISIBLE else View.GONE
            buttonView.alpha = dataParamsHandler.default_alpha
        } else {
            width = dataParamsHandler.width.toDouble() * scale
            height = dataParamsHandler.height.toDouble() * scale
            leftMargin = dataParamsHandler.position_x.toDouble() * scaleX - width / 2
            topMargin = dataParamsHandler.position_y.toDouble() * scaleY - height / 2
            buttonView.visibility = if (dataParamsHandler.visible != 2) View.VISIBLE else View.GONE
            buttonView.alpha = dataParamsHandler.alpha
        }

        // toInt() truncates toward zero, so 150.9 becomes 150 pixels, and a negative margin starts
        // the view past the layout's left or top edge.
        val params = RelativeLayout.LayoutParams(width.toInt(), height.toInt()).apply {
            this.leftMargin = leftMargin.toInt()
            this.topMargin = topMargin.toInt()
        }
        buttonView.layoutParams = params
        // Each move the view reports is passed unchanged to HandlerEventDataManager on whichever
        // thread calls the listener.
        buttonView.setOnShiZiMoveListener({ touchX, touchY, actionType ->
            HandlerEventDataManager.actionVirtualShiZiData(touchX, touchY, actionType)
        }, 50)
        // With a null layout the view is built but never shown.
        layout?.addView(buttonView)
    }

    /**
     * Sizing and placement match the game-pad builder, but shiZiType is also given to the view and
     * captured by the listener, so it is sent with every input.
     */
    fun handlerShiZiViewByKeyBoard(
        context: Context,
        layout: RelativeLayout?,
        type: Int,
        dataParamsHandler: HandlerButtonParams,
        scaleX: Double,
        scaleY: Double,
        scale: Double,
        shiZiType: Int,
    ) {
        val buttonView = HandlerShiZiKeyBoardView(context)
        var width = 0.0
        var height = 0.0
        var leftMargin = 0.0
        var topMargin = 0.0
        if (type == 0) {
            width = dataParamsHandler.default_width.toDouble() * scale
            height = dataParamsHandler.default_height.toDouble() * scale
            leftMargin = dataParamsHandler.default_position_x.toDouble() * scaleX - width / 2
            topMargin = dataParamsHandler.default_position_y.toDouble() * scaleY - height / 2
            buttonView.visibility = if (dataParamsHandler.default_visible != 2) View.VISIBLE else View.GONE
            buttonView.alpha = dataParamsHandler.default_alpha
        } else {
            width = dataParamsHandler.width.toDouble() * scale
            height = dataParamsHandler.height.toDouble() * scale
            leftMargin = dataParamsHandler.position_x.toDouble() * scaleX - width / 2
            topMargin = dataParamsHandler.position_y.toDouble() * scaleY - height / 2
            buttonView.visibility = if (dataParamsHandler.visible != 2) View.VISIBLE else View.GONE
            buttonView.alpha = dataParamsHandler.alpha
        }

        val params = RelativeLayout.LayoutParams(width.toInt(), height.toInt()).apply {
            this.leftMargin = leftMargin.toInt()
            this.topMargin = topMargin.toInt()
        }
        buttonView.layoutParams = params
        buttonView.setShiZiType(shiZiType)
        buttonView.setOnShiZiKeyBoardListener(object : HandlerShiZiKeyBoardView.OnShiZiKeyBoardListener {
            override fun onValueChanged(touchX: Double, actionType: Int) {
                // Each change is queued on one background thread. All of them lock the single
                // Unit object, so calls never overlap, and they run in the order they were
                // raised.
                mKeyBoardExecutor.execute {
                    synchronized(Unit) {
                        HandlerEventDataManager.keycodeArrowShiZiInput(touchX, actionType, shiZiType)
                    }
                }
            }

        }, 50)
        layout?.addView(buttonView)
    }
}
