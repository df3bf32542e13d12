/*
 * Draws a pointer bitmap and turns raw touch coordinates into a pointer position (P) and a
 * separate virtual position (V). Both are written back through HandlerNativeParamsUtils after each
 * update. The last raw touch point is kept between calls, so each call works on the change since
 * the previous one. A touch point of (0,0) marks the start of a new gesture, and the next call
 * then reloads the stored pointer and sensitivity. Callers clear that marker between gestures and
 * on mode change, and results come back as [pointerX, pointerY, virtualX, virtualY].
 */
package com.lorranex.cloudgame.handler.view.mouse

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import com.lorranex.cloudgame.AppResourceIds
import com.lorranex.cloudgame.handler.sp.HandlerNativeParamsUtils
import com.lorranex.cloudgame.handler.utils.HandlerBitmapUtils
import com.lorranex.cloudgame.handler.view.HandlerBaseButtonView

/**
 * Control handleMouse touch point view
 */
class HandlerMousePointerView : HandlerBaseButtonView {
    /**
     * Last raw touch coordinates, where (0,0) means no gesture has started; a real touch exactly
     * at (0,0) therefore also counts as a first touch.
     */
    private var touchPointPX = 0f
    private var touchPointPY = 0f
    /**
     * P is the pointer position and V the virtual position; V is loaded from storage at
     * construction and keeps accumulating offsets across gestures.
     */
    private var originPointPX = 0f
    private var originPointPY = 0f
    private var originPointVX = 0f
    private var originPointVY = 0f

    /**
     * Mouse sensitivity
     */
    private var sensitivityValue = 0f
    private lateinit var mContext: Context
    private lateinit var mMousePointerView: HandlerMousePointerView

    /**
     * Only 2 selects relative movement scaled by sensitivity; any other value makes P follow the
     * touch directly.
     */
    private var mMouseModel: Int = 1

    constructor(context: Context) : super(context) {
        initParams(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initParams(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initParams(context)
    }

    private fun initParams(context: Context) {
        mContext = context
        mMousePointerView = this
        /**
         * Pointer default initialization location
         */
        originPointVX = HandlerNativeParamsUtils.getHandGameMosePointerVX()
        originPointVY = HandlerNativeParamsUtils.getHandGameMosePointerVY()
        // The !! throws if the bitmap cannot be loaded, so construction fails instead of showing
        // an empty pointer.
        val bitmap = HandlerBitmapUtils.getHandViewBitmapByResource(
            mContext, AppResourceIds.drawable.handler_mouse_pointer_icon
        )
        actSetMousePointer(bitmap!!)
    }

    /**
     * Moves the pointer to the given position and stores it.
     */
    fun actChangeMousePointerLocationByGameModel(changePX: Float, changePY: Float) {
        // Only P is moved and stored here; V and the touch point keep their values.
        actMovePointerByTranslate(changePX, changePY)
        originPointPX = changePX
        originPointPY = changePY
        HandlerNativeParamsUtils.putHandGameMosePointerPX(originPointPX)
        HandlerNativeParamsUtils.putHandGameMosePointerPY(originPointPY)
    }

    /**
     * According to the difference, calculate the next position of the pointer.
     * 根据差值，计算出下一个指针位置
     *
     * @return pointer position followed by the virtual position
     */
    fun actMousePointerLocation(actionX: Float, actionY: Float): List<Float> {
        val lastPoint: MutableList<Float> = ArrayList()

        /**
         * The first time you click, get the last saved position
         */
        if (touchPointPX == 0f && touchPointPY == 0f) {
            // Seeding the touch point with the current action makes this call's offset zero, so a
            // new gesture never jumps the pointer by the distance from the previous one.
            originPointPX = HandlerNativeParamsUtils.getHandGameMosePointerPX()
            originPointPY = HandlerNativeParamsUtils.getHandGameMosePointerPY()
            touchPointPX = actionX
            touchPointPY = actionY
            sensitivityValue = HandlerNativeParamsUtils.getHandlerMouseSensitivity()
        }

        /**
         * Calculate the position difference
         */
        val offsetX = actionX - touchPointPX
        val offsetY = actionY - touchPointPY
        touchPointPX = actionX
        touchPointPY = actionY

        /**
         * Calculate the final position
         */
        if (mMouseModel == 2) {
            // Example with sensitivity 1.5, last touch (100,200) and action (110,190): the offset
            // is (10,-10), so P and V both move by (15,-15).
            originPointPX += offsetX * sensitivityValue
            originPointPY += offsetY * sensitivityValue
            /************ Handle Mouse pointer sensitivity & movement ******************/
            originPointVX += offsetX * sensitivityValue
            originPointVY += offsetY * sensitivityValue
        } else {
            /**
             * assign directly
             */
            originPointPX = actionX
            originPointPY = actionY

            /************ Handle Mouse pointer sensitivity & movement ******************/
            originPointVX += offsetX
            // With the same numbers P becomes (110,190), while V moves only by the raw (10,-10)
            // and ignores sensitivity.
            originPointVY += offsetY
        }
        // Both positions are stored before returning, so other readers of the stored values see
        // this update.
        HandlerNativeParamsUtils.putHandGameMosePointerPX(originPointPX)
        HandlerNativeParamsUtils.putHandGameMosePointerPY(originPointPY)
        lastPoint.add(originPointPX)
        lastPoint.add(originPointPY)

        /************ Handle Mouse pointer sensitivity & movement ******************/
        HandlerNativeParamsUtils.putHandGameMosePointerVX(originPointVX)
        HandlerNativeParamsUtils.putHandGameMosePointerVY(originPointVY)
        lastPoint.add(originPointVX)
        lastPoint.add(originPointVY)
        return lastPoint
    }

    /**
     * Centers the pointer view on the given position.
     */
    fun actMovePointerByTranslate(actionX: Float, actionY: Float) {
        // Subtracting half the view size centers the bitmap on the point: a 32x32 view at
        // (100,100) gets translation (84,84). Before layout, width and height are 0 and no
        // centering applies.
        mMousePointerView.translationX = actionX - (width / 2.0).toFloat()
        mMousePointerView.translationY = actionY - (height / 2.0).toFloat()
    }

    fun actResetMousePointerTouchParams() {
        // Clearing the touch point makes the next actMousePointerLocation call start a new
        // gesture.
        touchPointPX = 0f
        touchPointPY = 0f
    }

    fun actSetMousePointer(pointerBmp: Bitmap) {
        mMousePointerView.background = BitmapDrawable(mContext.resources, pointerBmp)
    }

    /**
     * Set mouse mode
     */
    fun setHandlerMouseModelAndPointeParams(mouseMoel: Int) {
        mMouseModel = mouseMoel
        // Mode 2 reloads P and clears the touch point, so relative motion continues from the
        // stored pointer; V is reloaded in every mode.
        if (mMouseModel == 2) {
            originPointPX = HandlerNativeParamsUtils.getHandGameMosePointerPX()
            originPointPY = HandlerNativeParamsUtils.getHandGameMosePointerPY()

            /**
             * Change mouse mode reset
             */
            touchPointPX = 0f
            touchPointPY = 0f
        }
        originPointVX = HandlerNativeParamsUtils.getHandGameMosePointerVX()
        originPointVY = HandlerNativeParamsUtils.getHandGameMosePointerVY()
    }
}
