/*
 * Draws a circular on-screen joystick from a set of bitmaps, follows the finger inside it and
 * turns the offset into a power, two axis values and one of eight directions. Bitmaps are loaded
 * at their own size in initView and scaled to the view in onSizeChanged. onDraw draws nothing
 * until onSizeChanged has built the destination rectangles. Touch events on the UI thread write
 * the shared last* fields. While the stick is held, a background thread started on ACTION_DOWN
 * posts those values to the listener every loopInterval milliseconds, and ACTION_UP, ACTION_CANCEL
 * or detaching from the window interrupts that thread.
 */
package com.lorranex.cloudgame.handler.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatTextView

import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.handler.utils.HandlerBitmapUtils

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sqrt

class HandlerJoystickView : AppCompatTextView, Runnable {

    /**
     * Source rectangle for every background bitmap, sized in onSizeChanged to the scaled bitmaps
     * so they draw 1:1 into mBackgroundRectF.
     */
    private var mBackgroundRect: Rect? = null
    private lateinit var mBackgroundBitmap: Bitmap //背景
    private lateinit var mBackgroundBitmapCenterView: Bitmap //背景
    /**
     * Null until onSizeChanged runs; onDraw checks it to skip drawing before layout.
     */
    private var mBackgroundRectF: RectF? = null

    private lateinit var mBackgroundBitmapLeft: Bitmap
    private lateinit var mBackgroundBitmapLeftDown: Bitmap
    private lateinit var mBackgroundBitmapLeftTop: Bitmap

    private lateinit var mBackgroundBitmapRight: Bitmap
    private lateinit var mBackgroundBitmapRightDown: Bitmap

    private lateinit var mBackgroundBitmapTopRight: Bitmap
    private lateinit var mBackgroundBitmapTop: Bitmap
    private lateinit var mBackgroundBitmapDown: Bitmap

    /**
     * Chosen in initView by isLeftJoystick, then replaced by a copy scaled to the ball diameter in
     * onSizeChanged.
     */
    private lateinit var mCenterBallBitmap: Bitmap
    private var mCenterBallRect: Rect? = null
    /**
     * Moves with the finger; rebuilt around xPosition and yPosition on each touch event and
     * recentred on release.
     */
    private var mCenterBallRectF: RectF? = null

    /**
     * Reset from the view size on every onDraw, so onTouchEvent uses the centre from the last
     * drawn frame; it is 0 before the first draw.
     */
    private var centerX = 0.0 // 中心x y 坐标
    private var centerY = 0.0 // 中心x y 坐标

    /**
     * A Thread cannot be started twice, so ACTION_DOWN replaces this with a new instance before
     * starting it.
     */
    private var thread: Thread = Thread(this)

    private var xPosition: Double = 0.0 // 触屏位置x坐标
    private var yPosition: Double = 0.0 // 触屏位置y坐标
    private val RAD = 57.2957795 // 弧度转角度的乘数

    private var buttonRadius: Int = 0 // 中心小球半径
    private var joystickRadius: Int = 0 // 圆形摇杆半径

    private var lastAngleAxis_x = 0.0
    private var lastAngleAxis_y = 0.0
    private var lastPower = 0.0
    /**
     * 0 means centred, 1 to 8 are sectors, and -1 marks a release that has just been reported; run
     * sends -1 as 0.
     */
    private var lastDirection = 0

    /**
     * Milliseconds the reporting loop sleeps between posts.
     */
    private var loopInterval = 100L // 循环间隔时间

    private var onJoystickMoveListener: OnJoystickMoveListener? = null

    /**
     * Time of the last release; a press within CLICKTIME of it counts as a bar click.
     */
    private var mUserEventUpTime: Long = 0

    private val CLICKTIME: Long = 200
    /**
     * Set when onBarClick(ACTION_DOWN) has been sent, so exactly one matching ACTION_UP follows on
     * release.
     */
    private var isSendOnBarclick = false

    private var mVibrator: Vibrator? = null
    /**
     * XML-inflated views keep true; the Context-only constructor defaults it to false.
     */
    private var isLeftJoystick = true

    /**
     * Returns a new bitmap scaled by the given factors, e.g. a 400 px wide source with scaleX 0.5
     * gives 200 px.
     */
    private fun coverBitmap(scaleX: Float, scaleY: Float, bitmap: Bitmap): Bitmap {
        //缩放图片
        val matrix = Matrix()
        matrix.postScale(scaleX, scaleY) //长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr)
    }

    constructor(context: Context, isLeftJoystick: Boolean = false) : super(context, null) {
        // Must be set before initView, which reads it to pick the ball bitmap.
        this.isLeftJoystick = isLeftJoystick
        initView(context)
    }

    /**
     * Loads every bitmap at resource size; the centre ball result is forced non-null with !!.
     */
    private fun initView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) {

        //获取图片
        mBackgroundBitmap = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_joystick_select_bk)
        mBackgroundBitmapCenterView = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_joystick_select_bk_center_view)
        if (isLeftJoystick) {
            mCenterBallBitmap = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_joy_stick_bar)!!
        } else {
            mCenterBallBitmap = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_joy_stick_bar_right)!!
        }

        mBackgroundBitmapLeft = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_joystick_select_bk_left)
        mBackgroundBitmapLeftDown = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_joystick_select_bk_left_down)
        mBackgroundBitmapLeftTop = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_joystick_select_bk_left_top)

        mBackgroundBitmapRight = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_joystick_select_bk_right)
        mBackgroundBitmapRightDown = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_joystick_select_bk_right_down)

        mBackgroundBitmapTopRight = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_joystick_select_bk_top_right)
        mBackgroundBitmapTop = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_joystick_select_bk_top)
        mBackgroundBitmapDown = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_joystick_select_bk_down)
    }

    /**
     * UNSPECIFIED falls back to 200 px; EXACTLY and AT_MOST both take the full given size.
     */
    private fun measure(measureSpec: Int): Int { // 测量
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        if (specMode == MeasureSpec.UNSPECIFIED) {
            result = 200
        } else {
            result = specSize
        }
        return result
    }

    /**
     * 计算摇杆的力度、轴值和方向
     */
    @SuppressLint("MissingPermission")
    private fun getJoystickParamsValue() {

        // Euclidean distance of the touch from the centre, in pixels.
        var distance = sqrt((xPosition - centerX) * (xPosition - centerX)
                + (yPosition - centerY)
                * (yPosition - centerY))

        // Divides by the same 0.7 × radius that onTouchEvent clamps to, so power tops out at 1.0.
        // With joystickRadius 100, a finger 35 px from centre gives 35 / 70 = 0.5.
        distance = distance / (joystickRadius * 0.7) //这是不同直径的摇杆的power[0,1]值

        lastPower = distance

        // Exactly 0 only when the point sits on the centre, as after a reset.
        if (lastPower == 0.0) {
            lastDirection = 0
            lastAngleAxis_x = 0.0
            lastAngleAxis_y = 0.0
        } else {
            // Small offsets above 0.05 jump to 0.4, smaller ones stay as they are, and anything
            // over 1 is capped: 0.1 becomes 0.4, 0.03 stays 0.03.
            if (lastPower > 0.05 && lastPower < 0.4) {
                lastPower = 0.4
            } else if (lastPower > 1) lastPower = 1.0

            //以下为x轴的正方向为0度，逆时针
            val radian = atan2((centerY - yPosition), (xPosition - centerX))
            // Screen y grows downward, so the y difference is reversed: straight up is 90°,
            // straight down is -90°, and the range is -180 to 180.
            val angle = 180 / Math.PI * radian
            lastAngleAxis_x = cos(radian)
            // Equals dy / distance in screen coordinates. Touching straight above the centre gives
            // atan2(0, negative) = π, so this is -1, while lastAngleAxis_x is cos(π/2) = 0.
            lastAngleAxis_y = cos(atan2((xPosition - centerX), (yPosition - centerY)))

            fun isInMinMax(angle: Double, min: Double, max: Double): Boolean {
                return (min <= angle && angle <= max)
            }

            val direction: Int
            // Sectors go counter-clockwise from right: 1 right, 2 upper-right, 3 up, 4 upper-left,
            // 5 left (everything beyond ±157.5°), 6 lower-left, 7 down, 8 lower-right. The bounds
            // are inclusive, so an angle of exactly 22.5° matches the first test and gives 1; 45°
            // gives 2.
            if (isInMinMax(angle, -22.5, 22.5))
                direction = 1
            else if (isInMinMax(angle, 22.5, 67.5))
                direction = 2
            else if (isInMinMax(angle, 67.5, 112.5))
                direction = 3
            else if (isInMinMax(angle, 112.5, 157.5))
                direction = 4
            else if (isInMinMax(angle, -67.5, -22.5))
                direction = 8
            else if (isInMinMax(angle, -112.5, -67.5))
                direction = 7
            else if (isInMinMax(angle, -157.5, -112.5))
                direction = 6
            else
                direction = 5

            // Vibrates only when the sector changes, including the first sector after a release,
            // and only if the stored game setting allows it. The Vibrator is fetched once from the
            // application context and cached.
            if (direction != lastDirection) {
                var shack = ComSPHelper.getComGameShack()
                if (shack) {
                    if (mVibrator == null) {
                        var vibrator: Vibrator = ComBaseUtils.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        mVibrator = vibrator
                    }

                    try {
                        // A 20 ms pulse; any exception is printed and the touch goes on.
                        mVibrator!!.vibrate(20)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            lastDirection = direction
        }


    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        centerX = (width / 2).toDouble()
        centerY = (height / 2).toDouble()

        if (mBackgroundRectF != null && mCenterBallRectF != null) {
            canvas.drawBitmap(mBackgroundBitmap, mBackgroundRect, mBackgroundRectF!!, null)
            canvas.drawBitmap(mBackgroundBitmapCenterView, mBackgroundRect, mBackgroundRectF!!, null)

            canvas.drawBitmap(mCenterBallBitmap, mCenterBallRect, mCenterBallRectF!!, null)

            when (lastDirection) {
                0 -> {
                }
                1 -> {
                    canvas.drawBitmap(mBackgroundBitmapRight, mBackgroundRect, mBackgroundRectF!!, null)
                }
                2 -> {
                    canvas.drawBitmap(mBackgroundBitmapTopRight, mBackgroundRect, mBackgroundRectF!!, null)


                }
                3 -> {
                    canvas.drawBitmap(mBackgroundBitmapTop, mBackgroundRect, mBackgroundRectF!!, null)

                }
                4 -> {
                    canvas.drawBitmap(mBackgroundBitmapLeftTop, mBackgroundRect, mBackgroundRectF!!, null)

                }
                5 -> {
                    canvas.drawBitmap(mBackgroundBitmapLeft, mBackgroundRect, mBackgroundRectF!!, null)

                }
                6 -> {
                    canvas.drawBitmap(mBackgroundBitmapLeftDown, mBackgroundRect, mBackgroundRectF!!, null)

                }
                7 -> {
                    canvas.drawBitmap(mBackgroundBitmapDown, mBackgroundRect, mBackgroundRectF!!, null)

                }
                8 -> {
                    canvas.drawBitmap(mBackgroundBitmapRightDown, mBackgroundRect, mBackgroundRectF!!, null)

                }
            }
        }
    }

    /**
     * Forces a square view using the smaller measured side.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var widthSize = measure(widthMeasureSpec)
        var heightSize = measure(heightMeasureSpec)
        if (widthSize > heightSize) {
            widthSize = heightSize
        }
        setMeasuredDimension(widthSize, widthSize)
    }

    /**
     * Places the ball at the centre. mmmm is the smaller side. buttonRadius uses integer halving
     * first: 400 → 200 × 0.25 = 50. joystickRadius would be 200.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        try {
            xPosition = width / 2.0
            yPosition = width / 2.0

            var mmmm = w
            if (w > h) {
                mmmm = h
            }
            buttonRadius = (mmmm / 2 * 0.25).toInt() //园中心摇杆大小
            // Both factors use the bitmap width, so the ball scales uniformly to a 2 ×
            // buttonRadius square.
            mCenterBallBitmap = coverBitmap(
                    (buttonRadius * 2).toFloat() / mCenterBallBitmap.width.toFloat(),
                    ((buttonRadius * 2).toFloat() / mCenterBallBitmap.width.toFloat()),
                    mCenterBallBitmap
            )

            // Matches the scaled ball size so it draws unscaled into mCenterBallRectF.
            mCenterBallRect = Rect(0, 0, 2 * buttonRadius, 2 * buttonRadius)
            mCenterBallRectF = RectF((xPosition - buttonRadius).toFloat(), (yPosition - buttonRadius).toFloat(), (xPosition + buttonRadius).toFloat(), (yPosition + buttonRadius).toFloat())

            joystickRadius = (mmmm / 2)
            mBackgroundRect = Rect(0, 0, 2 * joystickRadius, 2 * joystickRadius)
            mBackgroundRectF = RectF((xPosition - joystickRadius).toFloat(), (yPosition - joystickRadius).toFloat(), (xPosition + joystickRadius).toFloat(), (yPosition + joystickRadius).toFloat())

            // Each background bitmap is scaled to a 2 × joystickRadius square. Each size change
            // rescales the bitmaps already scaled the last time.
            mBackgroundBitmap = coverBitmap(
                    (joystickRadius * 2).toFloat() / mBackgroundBitmap.width.toFloat(),
                    ((joystickRadius * 2).toFloat() / mBackgroundBitmap.height.toFloat()),
                    mBackgroundBitmap
            )

            mBackgroundBitmapCenterView = coverBitmap(
                    (joystickRadius * 2).toFloat() / mBackgroundBitmapCenterView.width.toFloat(),
                    ((joystickRadius * 2).toFloat() / mBackgroundBitmapCenterView.height.toFloat()),
                    mBackgroundBitmapCenterView
            )

            mBackgroundBitmapLeft = coverBitmap(
                    (joystickRadius * 2).toFloat() / mBackgroundBitmapLeft.width.toFloat(),
                    ((joystickRadius * 2).toFloat() / mBackgroundBitmapLeft.height.toFloat()),
                    mBackgroundBitmapLeft
            )

            mBackgroundBitmapLeftDown = coverBitmap(
                    (joystickRadius * 2).toFloat() / mBackgroundBitmapLeftDown.width.toFloat(),
                    ((joystickRadius * 2).toFloat() / mBackgroundBitmapLeftDown.height.toFloat()),
                    mBackgroundBitmapLeftDown
            )

            mBackgroundBitmapLeftTop = coverBitmap(
                    (joystickRadius * 2).toFloat() / mBackgroundBitmapLeftTop.width.toFloat(),
                    ((joystickRadius * 2).toFloat() / mBackgroundBitmapLeftTop.height.toFloat()),
                    mBackgroundBitmapLeftTop
            )

            mBackgroundBitmapRight = coverBitmap(
                    (joystickRadius * 2).toFloat() / mBackgroundBitmapRight.width.toFloat(),
                    ((joystickRadius * 2).toFloat() / mBackgroundBitmapRight.height.toFloat()),
                    mBackgroundBitmapRight
            )

            mBackgroundBitmapRightDown = coverBitmap(
                    (joystickRadius * 2).toFloat() / mBackgroundBitmapRightDown.width.toFloat(),
                    ((joystickRadius * 2).toFloat() / mBackgroundBitmapRightDown.height.toFloat()),
                    mBackgroundBitmapRightDown
            )

            mBackgroundBitmapTopRight = coverBitmap(
                    (joystickRadius * 2).toFloat() / mBackgroundBitmapTopRight.width.toFloat(),
                    ((joystickRadius * 2).toFloat() / mBackgroundBitmapTopRight.height.toFloat()),
                    mBackgroundBitmapTopRight
            )

            mBackgroundBitmapTop = coverBitmap(
                    (joystickRadius * 2).toFloat() / mBackgroundBitmapTop.width.toFloat(),
                    ((joystickRadius * 2).toFloat() / mBackgroundBitmapTop.height.toFloat()),
                    mBackgroundBitmapTop
            )

            mBackgroundBitmapDown = coverBitmap(
                    (joystickRadius * 2).toFloat() / mBackgroundBitmapDown.width.toFloat(),
                    ((joystickRadius * 2).toFloat() / mBackgroundBitmapDown.height.toFloat()),
                    mBackgroundBitmapDown
            )
        } catch (e: Exception) {
            // If a scale fails, the exception is only printed; rectangles not yet assigned stay
            // null and onDraw keeps drawing nothing.
            e.printStackTrace()
        }
    }

    /**
     * Consumes every non-null event.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        xPosition = event.x.toDouble()
        yPosition = event.y.toDouble()
        val distance = sqrt((xPosition - centerX) * (xPosition - centerX) + (yPosition - centerY)
                * (yPosition - centerY))
        // Pulls the point back onto the 0.7 × radius ring along the same line: with radius 100, a
        // touch 140 px right of centre becomes 70 px right.
        if (distance > joystickRadius * 0.7) {//控制摇杆活动范围
            xPosition = (joystickRadius * 0.7 * (xPosition - centerX) / distance + centerX)
            yPosition = (joystickRadius * 0.7 * (yPosition - centerY) / distance + centerY)
        }
        mCenterBallRectF = RectF((xPosition - buttonRadius).toFloat(), (yPosition - buttonRadius).toFloat(), (xPosition + buttonRadius).toFloat(), (yPosition + buttonRadius).toFloat())
        // Runs before the release check, so an ACTION_UP first computes values for its own
        // position, and the reset below then overwrites them.
        getJoystickParamsValue()
        invalidate()
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) { // 当释放按键时摇杆要恢复摇杆的位置为初始位置
            xPosition = (centerX)
            yPosition = (centerY)
            mCenterBallRectF = RectF((xPosition - buttonRadius).toFloat(), (yPosition - buttonRadius).toFloat(), (xPosition + buttonRadius).toFloat(), (yPosition + buttonRadius).toFloat())
            // Ends the reporting loop, whether it is sleeping or between posts.
            thread.interrupt()

            lastDirection = 0
            lastAngleAxis_x = 0.0
            lastAngleAxis_y = 0.0
            lastPower = 0.0

            // Sends one all-zero report so the listener sees the stick centred.
            if (onJoystickMoveListener != null) onJoystickMoveListener?.onValueChanged(lastAngleAxis_x, lastAngleAxis_y, lastPower, lastDirection)

            mUserEventUpTime = System.currentTimeMillis()
            if (isSendOnBarclick) {
                if (onJoystickMoveListener != null) {
                    onJoystickMoveListener?.onBarClick(MotionEvent.ACTION_UP)
                    isSendOnBarclick = false
                }
            }

            // Makes the next sector count as a change, so it vibrates; run maps -1 to 0 for the
            // listener.
            lastDirection = -1
        }
        // Without a listener no loop is started, and bar clicks are never reported.
        if (onJoystickMoveListener != null && event.action == MotionEvent.ACTION_DOWN) {
            if (thread.isAlive)
                thread.interrupt()

            // 摇杆被摁下后循环启动
            thread = Thread(this)
            thread.start()
            // Values here were already computed from the press point by getJoystickParamsValue.
            if (onJoystickMoveListener != null) onJoystickMoveListener?.onValueChanged(lastAngleAxis_x, lastAngleAxis_y, lastPower, lastDirection)

            // A press within 200 ms of the previous release sends onBarClick(ACTION_DOWN) once.
            // mUserEventUpTime starts at 0, so the first press never qualifies.
            if (System.currentTimeMillis() - mUserEventUpTime < CLICKTIME) {
                if (onJoystickMoveListener != null) {
                    if (!isSendOnBarclick) {
                        onJoystickMoveListener?.onBarClick(event.action)
                        isSendOnBarclick = true
                    }
                }
            }
        }
        return true
    }

    override fun onDetachedFromWindow() {
        // Stops the reporting loop so it does not keep posting after the view leaves the window.
        thread.interrupt()
        super.onDetachedFromWindow()
    }

    /**
     * Each post is queued to the UI thread, and the runnable reads the last* fields when it runs,
     * not when it is posted. An interrupt during sleep breaks out at once; otherwise
     * Thread.interrupted() clears the flag and ends the loop.
     */
    override fun run() {
        while (!Thread.interrupted()) {
            post {
                if (onJoystickMoveListener != null) onJoystickMoveListener?.onValueChanged(lastAngleAxis_x, lastAngleAxis_y, lastPower, if (lastDirection == -1) 0 else lastDirection)
            }

            try {
                Thread.sleep(loopInterval)
            } catch (e: InterruptedException) {
                break
            }
        }
    }

    /**
     * 设置监听事件
     */
    fun setOnJoystickMoveListener(listener: OnJoystickMoveListener, loopInterval: Long = 100) {
        // The running loop reads loopInterval before each sleep, so a new value takes effect on
        // the next cycle.
        this.onJoystickMoveListener = listener
        this.loopInterval = loopInterval
    }

    /**
     * 摇杆摇动监听接口
     */
    interface OnJoystickMoveListener {

        /**
         * @param angleAxisX 摇杆方向的x轴分量 [-1...1]
         * @param angleAxisY 摇杆方向的y轴分量 [-1...1]
         * @param power      摇杆偏离中心的力度 [0...1]
         * @param direction  8个方向 [1...8]，0 表示未偏移
         */
        fun onValueChanged(angleAxisX: Double, angleAxisY: Double, power: Double, direction: Int)

        /**
         * Receives MotionEvent.ACTION_DOWN on a quick re-press and ACTION_UP on the release that
         * follows it.
         */
        fun onBarClick(action: Int)
    }


}
