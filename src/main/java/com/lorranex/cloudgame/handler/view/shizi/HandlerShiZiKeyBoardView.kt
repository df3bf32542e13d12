/*
 * Draws an eight-way directional pad on a square view and reports the pressed direction and the
 * distance from the center to a listener. The constructors load the background and the eight
 * highlight bitmaps at their source size. onSizeChanged scales them to the pad diameter and builds
 * the drawing rectangles. onDraw paints the background, the highlight for mCurrentDirection and
 * the four labels. onTouchEvent clamps the touch to the pad circle, works out the power and sector
 * in getShiZiParamsValue, redraws and reports; nothing is drawn until onSizeChanged has built the
 * rectangles.
 */
package com.lorranex.cloudgame.handler.view.shizi

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Vibrator
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.lorranex.cloudgame.AppResourceIds
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.handler.utils.HandlerBitmapUtils
import com.lorranex.cloudgame.handler.view.HandlerBaseButtonView

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 十字方向键虚拟按钮
 */
class HandlerShiZiKeyBoardView : HandlerBaseButtonView {
    // 摇杆图片bitmap

    private var bkBitmap: Bitmap? = null
    /**
     * One highlight image for each of directions 1 to 8; each is replaced by a scaled copy in
     * onSizeChanged and drawn over the background when its direction is current.
     */
    private var bkBitmapDirectionUp: Bitmap? = null
    private var bkBitmapDirectionLeft: Bitmap? = null
    private var bkBitmapDirectionRight: Bitmap? = null
    private var bkBitmapDirectionDown: Bitmap? = null
    private var bkBitmapDirectionLeftUp: Bitmap? = null
    private var bkBitmapDirectionLeftDown: Bitmap? = null
    private var bkBitmapDirectionRightUp: Bitmap? = null
    private var bkBitmapDirectionRightDown: Bitmap? = null

    /**
     * Chooses the label set in drawTextContent: 1 gives letters, 2 arrows, 3 digits, and any other
     * value falls back to the same letters as 1; only setShiZiType changes it.
     */
    private var type: Int = 0


    /**
     * Recomputed on every onDraw, so touch handling reads the center of the last drawn frame.
     */
    private var centerX = 0.0 // 中心点x
    private var centerY = 0.0 // 中心点y
    private var xPosition = 0.0 // 触摸点x
    private var yPosition = 0.0 // 触摸点y
    /**
     * Distance of the clamped touch from the center divided by joystickRadius, so it stays within
     * 0 to 1; for example, 30 px from the center with a radius of 100 gives 0.3.
     */
    private var lastPower = 0.0 // 偏移百分比
    /**
     * Half of the smaller view side, set in onSizeChanged; the bitmaps are scaled to twice this
     * value.
     */
    private var joystickRadius = 0 // 小圆运动半径
    /**
     * Covers the whole scaled bitmap (0 to 2r on each side), while mBkDstRectF is the same-sized
     * square centered in the view.
     */
    private var mBkSrcRect: Rect? = null // 操作杆背景图
    private var mBkDstRectF: RectF? = null // 操作杆背景图
    /**
     * Holds the direction last reported to the listener, so a change of sector can be detected for
     * vibration; it is reset to 0 on release.
     */
    private var mLastDirection = 0 // 上一次回调的方向值
    private var mCurrentDirection = 0 // 当前回调的方向值
    private var onShiZiKeyBoardListener: OnShiZiKeyBoardListener? = null
    private var redioPaint: Paint? = null
    /**
     * 不通过代码创建不会被调用
     *
     * @param context
     */
    constructor(context: Context) : super(context) {
        // Every constructor path runs initShiZiView, so the bitmaps exist before onSizeChanged
        // dereferences them with !!.
        initShiZiView(context)
    }



    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initShiZiView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initShiZiView(context)
    }

    /**
     * 初始化操作
     *
     * @param context
     */
    fun initShiZiView(context: Context) {
        // The images load at their original size here; onSizeChanged later swaps each field for a
        // scaled copy.
        bkBitmap =
            HandlerBitmapUtils.getHandViewBitmapByResource(context, AppResourceIds.drawable.handler_button_shizi_bg)
        bkBitmapDirectionDown = HandlerBitmapUtils.getHandViewBitmapByResource(
            context,
            AppResourceIds.drawable.handler_icon_direction_button_down
        )
        bkBitmapDirectionLeft = HandlerBitmapUtils.getHandViewBitmapByResource(
            context,
            AppResourceIds.drawable.handler_icon_direction_button_left
        )
        bkBitmapDirectionRight = HandlerBitmapUtils.getHandViewBitmapByResource(
            context,
            AppResourceIds.drawable.handler_icon_direction_button_right
        )
        bkBitmapDirectionUp =
            HandlerBitmapUtils.getHandViewBitmapByResource(
                context,
                AppResourceIds.drawable.handler_icon_direction_button
            )
        bkBitmapDirectionLeftUp =
            HandlerBitmapUtils.getHandViewBitmapByResource(
                context,
                AppResourceIds.drawable.handler_icon_direction_button_left_up
            )
        bkBitmapDirectionLeftDown =
            HandlerBitmapUtils.getHandViewBitmapByResource(
                context,
                AppResourceIds.drawable.handler_icon_direction_button_left_down
            )
        bkBitmapDirectionRightUp =
            HandlerBitmapUtils.getHandViewBitmapByResource(
                context,
                AppResourceIds.drawable.handler_icon_direction_button_right_up
            )
        bkBitmapDirectionRightDown =
            HandlerBitmapUtils.getHandViewBitmapByResource(
                context,
                AppResourceIds.drawable.handler_icon_direction_button_right_down
            )

        redioPaint = Paint().apply {
            color = resources.getColor(AppResourceIds.color.handler_mengsong_color)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 6f
        }

        //手机震动
        mVibrator = ComBaseUtils.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    /**
     * 绘制背景及当前方向的高亮图
     *
     * @param canvas
     */
    override fun onDraw(canvas: Canvas) {
        // The center comes from the current size on every frame.
        centerX = width / 2.0
        centerY = height / 2.0
        // Returns until onSizeChanged has built both rectangles, so nothing is drawn before the
        // first size pass.
        if (mBkDstRectF == null || mBkSrcRect == null) return
        // The background is drawn first so the highlight overlays it; direction 0 (at rest)
        // matches no branch and shows only the background.
        canvas.drawBitmap(bkBitmap!!, mBkSrcRect, mBkDstRectF!!, null)
        when (mCurrentDirection) {
            1 -> { //向右
                canvas.drawBitmap(bkBitmapDirectionRight!!, mBkSrcRect, mBkDstRectF!!, null)
            }
            2 -> { //向右上
                canvas.drawBitmap(bkBitmapDirectionRightUp!!, mBkSrcRect, mBkDstRectF!!, null)
            }
            3 -> { //向上
                canvas.drawBitmap(bkBitmapDirectionUp!!, mBkSrcRect, mBkDstRectF!!, null)
            }
            4 -> { //向左上
                canvas.drawBitmap(bkBitmapDirectionLeftUp!!, mBkSrcRect, mBkDstRectF!!, null)
            }
            5 -> { //向左
                canvas.drawBitmap(bkBitmapDirectionLeft!!, mBkSrcRect, mBkDstRectF!!, null)
            }
            6 -> { //向左下
                canvas.drawBitmap(bkBitmapDirectionLeftDown!!, mBkSrcRect, mBkDstRectF!!, null)
            }
            7 -> { //向下
                canvas.drawBitmap(bkBitmapDirectionDown!!, mBkSrcRect, mBkDstRectF!!, null)
            }
            8 -> { //向右下
                canvas.drawBitmap(bkBitmapDirectionRightDown!!, mBkSrcRect, mBkDstRectF!!, null)
            }
        }
        // The labels are drawn last, so they sit on top of any highlight.
        drawTextContent(canvas)





    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * Created on the first draw; center alignment makes each label's x coordinate its midpoint.
     */
    private val paintPoint: TextPaint by lazy {
        TextPaint().apply {
            color = resources.getColor(com.lorranex.cloudgame.R.color.handler_ffffff_color)
            isAntiAlias = true
            textSize = 25f
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * 绘制方向文字
     */
    private fun drawTextContent(canvas: Canvas) {
        // The order right, down, left, up matches the angle steps below, which start at the right
        // and turn clockwise on screen.
        var actionTextList = when (type) {
            1 -> listOf("D", "S", "A", "W")
            2 -> listOf("→", "↓", "←", "↑")
            3 -> listOf("6", "2", "4", "8")
            else -> listOf("D", "S", "A", "W")
        }
        // With four labels the step is 90 degrees.
        val degreeStep = 360.0 / actionTextList.size

        // 绘制数字文本
        for (i in actionTextList.indices) {
            // Negative half of half the width (with integer division), so each label sits a
            // quarter of the width from the center.
            var offsetVal = -(width / 2) * 0.5

            // 计算文本的坐标
            var textX =
                (width / 2.0f) + offsetVal * sin(
                    Math.toRadians(degreeStep) * i - Math.PI / 2
                )
            // Worked example for width 200: offsetVal is -50. For i=0 the angle is -π/2, giving
            // textX 150 and textY 100 (right side). For i=1 the angle is 0, giving textX 100 and
            // textY 150 (bottom). The extra 10 when drawing moves the baseline down.
            var textY =
                (width / 2).toDouble() * 0.5 * cos(
                    Math.toRadians(degreeStep) * i - Math.PI / 2
                ) + height / 2.0f

            // 绘制文本
            canvas.drawText(
                actionTextList[i],
                textX.toFloat(),
                textY.toFloat() + 10,
                paintPoint
            )
        }
    }



    /**
     * 摇杆外部坐标实时变化，通过坐标差值计算角度，按扇形分区来确定方向。
     */
    @SuppressLint("MissingPermission")
    private fun getShiZiParamsValue() {
        // Uses the clamped touch point, so the result never exceeds 1.
        lastPower =
            sqrt(((yPosition - centerY) * (yPosition - centerY) + (xPosition - centerX) *
                    (xPosition - centerX))) / joystickRadius

        // 计算角度
        val degree = atan2(centerY - yPosition, xPosition - centerX) * (180 / Math.PI)
        // Eight 45-degree sectors centered on 0, 45, 90 … degrees. For example, dx=50 with the
        // touch 50 px above the center gives 45 degrees and direction 2. Anything from ±157.5
        // degrees to 180 falls to 5 (left). A touch exactly at the center gives atan2(0,0)=0,
        // which is direction 1.
        mCurrentDirection = if (degree >= -22.5 && degree < 22.5) {
            1
        } else if (degree >= 22.5 && degree < 67.5) {
            2
        } else if (degree >= 67.5 && degree < 112.5) {
            3
        } else if (degree >= 112.5 && degree < 157.5) {
            4
        } else if (degree >= -67.5 && degree < -22.5) {
            8
        } else if (degree >= -112.5 && degree < -67.5) {
            7
        } else if (degree >= -157.5 && degree < -112.5) {
            6
        } else {
            5
        }

        // Vibrates only when the sector differs from the last reported one. Since mLastDirection
        // is 0 at rest and this method never yields 0, every press vibrates. The stored
        // ComSPHelper setting gates it, and exceptions are swallowed.
        if (mCurrentDirection != mLastDirection) {
            try {
                if (ComSPHelper.getComGameShack()) mVibrator?.vibrate(20)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * With an UNSPECIFIED mode the view asks for 200 px; with AT_MOST and EXACTLY it takes the
     * full offered size.
     */
    private fun measure(measureSpec: Int): Int {
        val specMode = View.MeasureSpec.getMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)
        return if (specMode == View.MeasureSpec.UNSPECIFIED) {
            200
        } else {
            specSize
        }
    }

    /**
     * 设置摇杆虚拟按钮的宽和高
     *
     * @param widthMeasureSpec  widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 测量实际需要的宽和高
        val width: Int = measure(widthMeasureSpec)
        val height: Int = measure(heightMeasureSpec)
        // Forces a square on the smaller side; for example, 300 by 200 becomes 200 by 200.
        val min: Int = min(width, height)
        setMeasuredDimension(min, min)
    }



    /**
     * 视图尺寸发生变化时调用
     *
     * @param w    将要改变的宽度
     * @param h    将要改变的高度
     * @param oldW 原始宽度
     * @param oldH 原始高度
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        try {
            // Using width for y relies on onMeasure having made the view square.
            xPosition = width / 2.0 // 默认摇杆在中心位置
            yPosition = width / 2.0 // 默认摇杆在中心位置
            joystickRadius = min(w, h) / 2 // 摇杆运动半径

            // After scaling, each bitmap is 2r wide, so this source rectangle selects the whole
            // image.
            mBkSrcRect = Rect(0, 0, joystickRadius * 2, joystickRadius * 2)
            mBkDstRectF = RectF(
                (xPosition - joystickRadius).toFloat(),
                (yPosition - joystickRadius).toFloat(),
                (xPosition + joystickRadius).toFloat(),
                (yPosition + joystickRadius).toFloat()
            )

            /*将图标bitmap拉伸为圆形大小*/

            val scale = (joystickRadius * 2).toFloat()
            // The background is stretched separately on each axis to exactly 2r by 2r. The
            // direction images use the width ratio on both axes, which keeps their aspect ratio.
            // Each call rescales whatever the fields currently hold, which after the first call
            // are earlier scaled copies.
            bkBitmap = coverBitmap(scale / bkBitmap!!.width, scale / bkBitmap!!.height, bkBitmap!!)
            bkBitmapDirectionUp = coverBitmap(
                scale / bkBitmapDirectionUp!!.width,
                scale / bkBitmapDirectionUp!!.width, bkBitmapDirectionUp!!
            )
            bkBitmapDirectionLeft =
                coverBitmap(
                    scale / bkBitmapDirectionLeft!!.width,
                    scale / bkBitmapDirectionLeft!!.width, bkBitmapDirectionLeft!!
                )

            bkBitmapDirectionRight =
                coverBitmap(
                    scale / bkBitmapDirectionRight!!.width,
                    scale / bkBitmapDirectionRight!!.width, bkBitmapDirectionRight!!
                )

            bkBitmapDirectionDown =
                coverBitmap(
                    scale / bkBitmapDirectionDown!!.width,
                    scale / bkBitmapDirectionDown!!.width, bkBitmapDirectionDown!!
                )

            bkBitmapDirectionLeftUp =
                coverBitmap(
                    scale / bkBitmapDirectionLeftUp!!.width,
                    scale / bkBitmapDirectionLeftUp!!.width,
                    bkBitmapDirectionLeftUp!!
                )

            bkBitmapDirectionLeftDown =
                coverBitmap(
                    scale / bkBitmapDirectionLeftDown!!.width,
                    scale / bkBitmapDirectionLeftDown!!.width,
                    bkBitmapDirectionLeftDown!!
                )
            bkBitmapDirectionRightUp =
                coverBitmap(
                    scale / bkBitmapDirectionRightUp!!.width,
                    scale / bkBitmapDirectionRightUp!!.width,
                    bkBitmapDirectionRightUp!!
                )
            bkBitmapDirectionRightDown =
                coverBitmap(
                    scale / bkBitmapDirectionRightDown!!.width,
                    scale / bkBitmapDirectionRightDown!!.width,
                    bkBitmapDirectionRightDown!!
                )

        } catch (e: Exception) {
            // A failure here leaves later bitmaps at their previous size and is only printed.
            e.printStackTrace()
        }
    }

    /**
     * 将bitmap按比例拉伸
     * @param ratioWidth 宽度缩放比例
     * @param ratioHeight 高度缩放比例
     */
    private fun coverBitmap(ratioWidth: Float, ratioHeight: Float, bitmap: Bitmap): Bitmap {
        // createBitmap returns a new bitmap of the scaled size, with filtering enabled for
        // smoother stretching.
        val matrix = Matrix()
        matrix.postScale(ratioWidth, ratioHeight) //长和宽放大缩小的比例
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }

    /**
     * 触摸事件监听，实时更新摇杆的方向状态
     *
     * @param event
     * @return
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Event coordinates are relative to this view.
        xPosition = event.x.toDouble()
        yPosition = event.y.toDouble()
        var tempRadius =
            sqrt(((yPosition - centerY) * (yPosition - centerY) + (xPosition - centerX) * (xPosition - centerX)))
        // 触摸点不能超出摇杆运动半径
        if (tempRadius > joystickRadius) {
            // Pulls the point back onto the circle along the same ray; with center 100 and radius
            // 100, a touch at (300,100) is 200 away and becomes (200,100).
            xPosition = (xPosition - centerX) * joystickRadius / tempRadius + centerX
            yPosition = (yPosition - centerY) * joystickRadius / tempRadius + centerY
        }
        // Runs for every action, including release, so a release can still vibrate if its sector
        // differs before the reset below.
        getShiZiParamsValue() // 获取摇杆的状态参数
        invalidate() // 重绘摇杆
        // Uses the raw action, so multi-touch pointer actions, which carry index bits, fall to the
        // empty branch.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Reports first and then records the direction, so the next sector change can be
                // compared against it.
                onShiZiKeyBoardListener?.onValueChanged(lastPower, mCurrentDirection)
                mLastDirection = mCurrentDirection
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // On release, the point returns to the center and direction 0 with power 0 is
                // reported.
                xPosition = centerX
                yPosition = centerY
                mCurrentDirection = 0
                lastPower = 0.0
                onShiZiKeyBoardListener?.onValueChanged(lastPower, mCurrentDirection)
                mLastDirection = 0
            }
            MotionEvent.ACTION_MOVE -> {
                onShiZiKeyBoardListener?.onValueChanged(lastPower, mCurrentDirection)
                mLastDirection = mCurrentDirection
            }
            else -> {
            }
        }
        // Consuming every event keeps move and up events coming to this view.
        return true
    }

    /**
     * 设置摇杆监听，返回参数
     * 返回值 offset - 偏移百分比（0 ~ 1）
     * 返回值 direction - 圆圈分区的位置
     *
     */
    fun setOnShiZiKeyBoardListener(
        onShiZiKeyBoardListener: OnShiZiKeyBoardListener?,
        type: Long
    ) {
        // Only the listener is stored here; the label style is set through setShiZiType.
        this.onShiZiKeyBoardListener = onShiZiKeyBoardListener
    }

    /**
     * Assigned in initShiZiView from the application context.
     */
    private var mVibrator: Vibrator? = null


    /**
     * Receives the power (0 to 1 after clamping) and a direction of 0 to 8, called on press, on
     * each move and on release.
     */
    interface OnShiZiKeyBoardListener {
        /**
         *
         *
         * @param offset    偏移百分比
         * @param direction 摇杆方向（0:原点; 1:右; 2:右上; 3:上; 4:左上; 5:左; 6:左下; 7:下; 8:右下）
         */
        fun onValueChanged(offset: Double, direction: Int)
    }

    /**
     * Takes effect at the next onDraw, since no redraw is requested here.
     */
    fun setShiZiType(type: Int) {
        this.type = type


    }
}
