/*
 * Draws a square virtual joystick and turns touches into a horizontal axis, a vertical axis, a
 * power and an eight-way direction for a callback. A touch comes in through onTouchEvent or
 * linkageJoystickViewExtend, which set xPosition and yPosition. actionTouchEvent then clamps that
 * point, derives the values through getJoystickParamsValue and getJoystickPower, and redraws.
 * onSizeChanged must run before anything is drawn, because it scales every bitmap and builds the
 * rects that onDraw needs. While a finger is down, a worker thread posts the latest values to the
 * UI thread every loopInterval ms. Release stops that thread and sends zeros, and a press that
 * quickly follows a release is reported as a bar click.
 */
package com.lorranex.cloudgame.handler.view.joystick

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

import com.lorranex.cloudgame.AppResourceIds
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.handler.utils.HandlerBitmapUtils
import com.lorranex.cloudgame.handler.utils.HandlerPoint

/**
 * The view also acts as its own Runnable: run() is the body of the reporting thread started on
 * each ACTION_DOWN.
 */
class HandlerJoystickViewMove : AppCompatTextView, Runnable {
    private lateinit var mBackgroundBitmap: Bitmap//移动区域
    private lateinit var mBackgroundBitmapCenterView: Bitmap//移动区域
    private var mBackgroundBitmapLeft: Bitmap? = null//移动区域
    private var mBackgroundBitmapLeftDown: Bitmap? = null//移动区域
    private var mBackgroundBitmapLeftTop: Bitmap? = null//移动区域
    private var mBackgroundBitmapRight: Bitmap? = null//移动区域
    private var mBackgroundBitmapRightDown: Bitmap? = null//移动区域
    private var mBackgroundBitmapTopRight: Bitmap? = null//移动区域
    private var mBackgroundBitmapTop: Bitmap? = null//移动区域
    private var mBackgroundBitmapDown: Bitmap? = null//移动区域
    private var mBackgroundDesRect: RectF? = null//目标区域的四个点的坐标
    /**
     * Source rect covering the whole scaled background bitmap, starting at 0,0; set only by
     * onSizeChanged.
     */
    private var mBackgroundSrcRect: Rect? = null
    private lateinit var mCenterBallBitmap: Bitmap//可移动位置
    private var mCenterBallDesRect: RectF? = null//目标区域的四个点的坐标
    /**
     * Source rect for the scaled ball bitmap. Like the background rects, it stays null until the
     * first size change.
     */
    private var mCenterBallSrcRect: Rect? = null
    private var mVibrator: Vibrator? = null//震动
    /**
     * Time of the last release, compared with CLICKTIME on the next ACTION_DOWN to detect a quick
     * re-press.
     */
    private var mUserEventUpTime: Long = 0
    private val CLICKTIME = 200L//小于则是点击事件

    private var isLeftJoystick: Boolean = true
    /**
     * One worker per press: a new thread replaces the old one on every ACTION_DOWN, and it is
     * interrupted on release or detach.
     */
    private var thread: Thread? = null//事件上报线程
    /**
     * Read by run() before every sleep, so a new value from setOnJoystickCallback takes effect at
     * the next report.
     */
    private var loopInterval: Long = 100//上报间隔


    /**
     * 可在 XML 布局中带有属性地实例化
     */
    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        // In the two XML constructors isLeftJoystick keeps its initializer value true, so the left
        // ball bitmap is loaded.
        initView(context, set)
    }

    /**
     * 在可以定义样式属性时使用
     */
    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(
        context, set, defStyleAttr
    ) {
        initView(context, set, defStyleAttr)
    }

    /**
     * 代码中创建时使用
     */
    constructor(context: Context, isLeftJoystick: Boolean = false) : super(context, null) {
        // The flag must be set before initView, because initView picks the ball bitmap from it.
        // The default false selects the right-hand bitmap.
        this@HandlerJoystickViewMove.isLeftJoystick = isLeftJoystick
        initView(context, null, 0)
    }





    /**
     * Expects xPosition and yPosition to have been set by the caller in this view's coordinates.
     * The method clamps the point, recomputes the reported values and the ball rect, then handles
     * release, press and bar-click bookkeeping.
     */
    private fun actionTouchEvent(event: MotionEvent?) {
        val bounded = Math.sqrt(
            (xPosition - centerX) * (xPosition - centerX) + (yPosition - centerY) * (yPosition - centerY)
        )
        // Clamps the ball to 70% of the joystick radius along the same ray. Example: radius 200
        // gives a limit of 140, and a touch 280 px right of centre is moved to centerX + 140.
        if (bounded > joystickRadius * 0.7) {
            xPosition = (joystickRadius * 0.7 * (xPosition - centerX) / bounded + centerX)
            yPosition = (joystickRadius * 0.7 * (yPosition - centerY) / bounded + centerY)
        }
        mCenterBallDesRect = RectF(
            (xPosition - centerBallRadius).toFloat(),
            (yPosition - centerBallRadius).toFloat(),
            (xPosition + centerBallRadius).toFloat(),
            (yPosition + centerBallRadius).toFloat()
        )
        // Runs on the clamped position, even for ACTION_UP. The release branch below then
        // overwrites these values with zeros.
        getJoystickParamsValue()
        invalidate()//重新绘制
        if (event != null) {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {

                xPosition = centerX
                yPosition = centerY
                mCenterBallDesRect = RectF(
                    (xPosition - centerBallRadius).toFloat(),
                    (yPosition - centerBallRadius).toFloat(),
                    (xPosition + centerBallRadius).toFloat(),
                    (yPosition + centerBallRadius).toFloat()
                )
                // Release stops the periodic reports, and the single zero callback below tells the
                // receiver that the stick is centred.
                thread?.interrupt()
                lastDirection = 0
                lastAngleAxis_x = 0.0
                lastAngleAxis_y = 0.0
                lastPower = 0.0
                onJoystickCallback?.onValueChanged(
                    lastAngleAxis_x,
                    lastAngleAxis_y,
                    lastPower,
                    lastDirection
                )
                mUserEventUpTime = System.currentTimeMillis()
                // Completes a bar click: an ACTION_UP click is sent only if the matching
                // ACTION_DOWN click was sent, and the flag is then cleared.
                if (isSendOnBarclick) {
                    if (onJoystickCallback != null) {
                        onJoystickCallback?.onBarClick(MotionEvent.ACTION_UP)
                        isSendOnBarclick = false
                    }

                }
                // Set to -1 after the zero report so that onDraw shows no highlight. It also makes
                // the next direction computed count as a change, which triggers a vibration.
                lastDirection = -1
            }
        }
        // With no callback set, no thread is started and no bar click is detected; only the
        // drawing updates.
        if (onJoystickCallback != null) {
            if (event != null) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (thread?.isAlive == true) {
                        thread?.interrupt()
                    }
                    // Interrupting the old thread first prevents two threads from posting the same
                    // values twice per interval.
                    thread = Thread(this)
                    thread?.start()
                    onJoystickCallback?.onValueChanged(
                        lastAngleAxis_x,
                        lastAngleAxis_y,
                        lastPower,
                        lastDirection
                    )
                    // A press that starts less than 200 ms after the previous release counts as a
                    // bar click, and the callback receives ACTION_DOWN.
                    if (System.currentTimeMillis() - mUserEventUpTime < CLICKTIME) {
                        if (!isSendOnBarclick) {
                            onJoystickCallback?.onBarClick(event.action)
                            isSendOnBarclick = true
                        }
                    }
                }
            }
        }

    }


    /**
     * 压缩变换
     */
    private fun coverBitmap(sx: Float, sy: Float, copy: Bitmap): Bitmap {
        // Scales the whole source with filtering. onSizeChanged passes target size divided by
        // current size, so the result has the target pixel size whatever the source size was.
        val m = Matrix()
        m.postScale(sx, sy)
        val bmpscale = Bitmap.createBitmap(
            copy, 0, 0, copy.width, copy.height, m, true
        )
        return bmpscale
    }

    @SuppressLint("MissingPermission")
    private fun getJoystickParamsValue() {
        // Updates lastPower first. An exact zero (finger exactly on centre) leaves the direction
        // at 0 and the axes at 0.
        getJoystickPower()
        if (lastPower == 0.0) {
            return
        }
        // Screen y grows downward, so the y difference is negated. For example, a point straight
        // above centre gives +90°.
        val angleRad = Math.atan2(
            (centerY - yPosition),
            (xPosition - centerX)
        )//摇杆实际角度，向上为正，向下为负
        val angleDeg = angleRad * (180 / Math.PI)
        // Equals dx divided by distance, so right is +1 and left is -1.
        lastAngleAxis_x = Math.cos(angleRad)
        // atan2 with the arguments swapped gives an angle whose cosine is dy divided by distance.
        // This axis is therefore +1 downward and -1 upward, the opposite sign convention from
        // angleDeg.
        lastAngleAxis_y = Math.cos(
            Math.atan2((xPosition - centerX), (yPosition - centerY))
        )
        // Eight 45° sectors centred on the compass points. A value exactly on a boundary goes to
        // the earlier branch, so 22.5° maps to 1. Anything beyond ±157.5° falls through to 5.
        val direction = if (-22.5 <= angleDeg && angleDeg <= 22.5) {//右
            1
        } else if (22.5 <= angleDeg && angleDeg <= 67.5) {//小右上
            2
        } else if (67.5 <= angleDeg && angleDeg <= 112.5) {//上
            3
        } else if (112.5 <= angleDeg && angleDeg <= 157.5) {//小左上
            4
        } else if (-67.5 <= angleDeg && angleDeg <= -22.5) {//右下
            8
        } else if (-112.5 <= angleDeg && angleDeg <= -67.5) {//下
            7
        } else if (-157.5 <= angleDeg && angleDeg <= -112.5) {//左下
            6
        } else {
            //左
            5
        }

        // The vibrator is fetched lazily once from the application context. It buzzes for 20 ms
        // only when the sector changes and the ComSPHelper setting is on. Exceptions from vibrate
        // are printed and do not stop the update.
        if (direction != lastDirection) {
            if (ComSPHelper.getComGameShack()) {
                if (mVibrator == null) {
                    mVibrator =
                        ComBaseUtils.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator//震动
                }
                try {
                    mVibrator!!.vibrate(20)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Stored even without vibration, because onDraw picks the highlight bitmap from this
        // value.
        lastDirection = direction
    }


    private fun getJoystickPower() {
        // Distance divided by 70% of the radius, so the clamped edge gives 1.0.
        var power =
            Math.sqrt((xPosition - centerX) * (xPosition - centerX) + (yPosition - centerY) * (yPosition - centerY)) / (joystickRadius * 0.7)
        lastPower = power
        if (power == 0.0) {
            lastDirection = 0

            lastAngleAxis_x = 0.0
            lastAngleAxis_y = 0.0
            return
        }
        // Small deflections are raised to a floor of 0.4. Example: with a limit of 140, a distance
        // of 14 gives 0.1, which is reported as 0.4. Values at or below 0.05 pass through
        // unchanged, and exactly 0.4 is never changed.
        if (power > 0.05 && power < 0.4) {
            power = 0.4

            lastPower = power
            return
        }
        // The cap guards against rounding after the clamp in actionTouchEvent, and against callers
        // that skip that clamp.
        if (power > 1.0) {
            power = 1.0

            lastPower = power
        }
    }


    private fun initView(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) {
        // Loads the unscaled source images; onSizeChanged later replaces each one with a copy
        // scaled to the view size.
        mBackgroundBitmap = HandlerBitmapUtils.getHandViewBitmapByResource(
            context,
            AppResourceIds.drawable.handler_joystick_select_bk//底圆
        )
        mBackgroundBitmapCenterView = HandlerBitmapUtils.getHandViewBitmapByResource(
            context,
            AppResourceIds.drawable.handler_joystick_select_bk_center_view//底圆
        )

        // The ball uses !! because the field is non-null lateinit, while the highlight bitmaps are
        // nullable and are only dereferenced when used.
        mCenterBallBitmap = if (isLeftJoystick)
            HandlerBitmapUtils.getHandViewBitmapByResource(
                context,
                AppResourceIds.drawable.handler_joy_stick_bar//可移动的圆
            )!!
        else
            HandlerBitmapUtils.getHandViewBitmapByResource(
                context,
                AppResourceIds.drawable.handler_joy_stick_bar_right//可移动的圆
            )!!

        mBackgroundBitmapLeft = HandlerBitmapUtils.getHandViewBitmapByResource(
            context,
            AppResourceIds.drawable.handler_joystick_select_bk_left//底圆
        )
        mBackgroundBitmapLeftDown = HandlerBitmapUtils.getHandViewBitmapByResource(
            context,
            AppResourceIds.drawable.handler_joystick_select_bk_left_down//底圆
        )
        mBackgroundBitmapLeftTop = HandlerBitmapUtils.getHandViewBitmapByResource(
            context,
            AppResourceIds.drawable.handler_joystick_select_bk_left_top//底圆
        )
        mBackgroundBitmapRight = HandlerBitmapUtils.getHandViewBitmapByResource(
            context,
            AppResourceIds.drawable.handler_joystick_select_bk_right//底圆
        )
        mBackgroundBitmapRightDown = HandlerBitmapUtils.getHandViewBitmapByResource(
            context,
            AppResourceIds.drawable.handler_joystick_select_bk_right_down//底圆
        )
        mBackgroundBitmapTopRight = HandlerBitmapUtils.getHandViewBitmapByResource(
            context,
            AppResourceIds.drawable.handler_joystick_select_bk_top_right//底圆
        )
        mBackgroundBitmapTop = HandlerBitmapUtils.getHandViewBitmapByResource(
            context,
            AppResourceIds.drawable.handler_joystick_select_bk_top//底圆
        )
        mBackgroundBitmapDown = HandlerBitmapUtils.getHandViewBitmapByResource(
            context,
            AppResourceIds.drawable.handler_joystick_select_bk_down//底圆
        )
    }

    private fun measure(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        // An unconstrained parent gets a fixed 200 px. AT_MOST and EXACTLY both use the offered
        // size.
        return if (mode == MeasureSpec.UNSPECIFIED) {
            200
        } else {
            size
        }
    }

    /**
     * Lets a touch from another view drive this joystick. centerPoint is where this joystick's
     * centre should be in the event's coordinates, so the offset shifts the event onto this view.
     * Example: centerPoint.x 500 and width 400 give an offset of 300, so an event x of 520 becomes
     * 220, 20 px right of centre.
     */
    fun linkageJoystickViewExtend(
        event: MotionEvent?,
        centerPoint: HandlerPoint,
        isLeftShow: Boolean
    ) {
        if (event == null)
            return
        val disWidth = centerPoint.x - width / 2.0
        val disHeight = centerPoint.y - height / 2.0
        xPosition = event.x - disWidth
        yPosition = event.y - disHeight
        // Runs the same path as a direct touch, including thread start, release reset and
        // bar-click handling.
        actionTouchEvent(event)
    }

    // 摇杆半径
    private var joystickRadius: Int = 0
    private var centerX = 0.0
    private var centerY = 0.0

    // 可控鍵的半径
    private var centerBallRadius: Int = 0

    /**
     * The centre is refreshed from the current size on every draw, and the touch math reads it
     * afterwards.
     */
    override fun onDraw(canvas: Canvas) {
        centerX = width / 2.0
        centerY = height / 2.0
        // This returns until onSizeChanged has built the rects, so nothing is drawn before the
        // first layout.
        if (mBackgroundSrcRect == null || mBackgroundDesRect == null) {
            return
        }
        canvas.drawBitmap(
            mBackgroundBitmap,
            mBackgroundSrcRect,
            mBackgroundDesRect!!,
            null
        )
        canvas.drawBitmap(
            mBackgroundBitmapCenterView,
            mBackgroundSrcRect,
            mBackgroundDesRect!!,
            null
        )
        canvas.drawBitmap(
            mCenterBallBitmap,
            mCenterBallSrcRect,
            mCenterBallDesRect!!,
            null
        )
        // The direction highlight is drawn last, over the ball. For 0 (no deflection) and -1
        // (after release), nothing extra is drawn.
        when (lastDirection) {
            0 -> {
            }
            1 -> {//右
                canvas.drawBitmap(
                    mBackgroundBitmapRight!!,
                    mBackgroundSrcRect,
                    mBackgroundDesRect!!,
                    null
                )
            }
            2 -> {//右上
                canvas.drawBitmap(
                    mBackgroundBitmapTopRight!!,
                    mBackgroundSrcRect,
                    mBackgroundDesRect!!,
                    null
                )
            }
            3 -> {//上
                canvas.drawBitmap(
                    mBackgroundBitmapTop!!,
                    mBackgroundSrcRect,
                    mBackgroundDesRect!!,
                    null
                )
            }
            4 -> {//左上
                canvas.drawBitmap(
                    mBackgroundBitmapLeftTop!!,
                    mBackgroundSrcRect,
                    mBackgroundDesRect!!,
                    null
                )
            }
            5 -> {//左
                canvas.drawBitmap(
                    mBackgroundBitmapLeft!!,
                    mBackgroundSrcRect,
                    mBackgroundDesRect!!,
                    null
                )
            }
            6 -> {//左下
                canvas.drawBitmap(
                    mBackgroundBitmapLeftDown!!,
                    mBackgroundSrcRect,
                    mBackgroundDesRect!!,
                    null
                )
            }
            7 -> {//下
                canvas.drawBitmap(
                    mBackgroundBitmapDown!!,
                    mBackgroundSrcRect,
                    mBackgroundDesRect!!,
                    null
                )
            }
            8 -> {//右下
                canvas.drawBitmap(
                    mBackgroundBitmapRightDown!!,
                    mBackgroundSrcRect,
                    mBackgroundDesRect!!,
                    null
                )
            }
            else -> {
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 控制长宽一致
        val widthSize = measure(widthMeasureSpec)
        val heightSize = measure(heightMeasureSpec)
        // The smaller of the two offered sizes is used for both sides, keeping the view square so
        // that a single centre and radius fit.
        var chooseSize = widthSize
        if (widthSize > heightSize) {
            chooseSize = heightSize
        }
        setMeasuredDimension(chooseSize, chooseSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Recomputes all geometry and rescales every bitmap. It also resets the ball to the
        // centre.
        super.onSizeChanged(w, h, oldw, oldh)
        try {
            var wi = w
            // Both coordinates use width, which relies on onMeasure having made the view square.
            xPosition = (width / 2.0)
            yPosition = width / 2.0
            if (wi > h) {
                wi = h
            }
            // The ball radius is a quarter of half the smaller side. Example: 400×400 gives a
            // joystick radius of 200 and a ball radius of 50.
            centerBallRadius = ((wi / 2) * 0.25).toInt()
            // Both scale factors divide by the bitmap width, so a non-square ball image ends up
            // square.
            mCenterBallBitmap =
                coverBitmap(
                    (centerBallRadius * 2).toFloat() / mCenterBallBitmap.width,
                    (centerBallRadius * 2).toFloat() / mCenterBallBitmap.width,
                    mCenterBallBitmap
                )

            mCenterBallSrcRect = Rect(
                0, 0, centerBallRadius * 2, centerBallRadius * 2
            )

            mCenterBallDesRect = RectF(
                (xPosition - centerBallRadius).toFloat(),
                (yPosition - centerBallRadius).toFloat(),
                (xPosition + centerBallRadius).toFloat(),
                (yPosition + centerBallRadius).toFloat()
            )
            // This is set only after the ball rect is built; it feeds the clamp and power
            // formulas.
            joystickRadius = wi / 2

            mBackgroundSrcRect = Rect(
                0,
                0,
                joystickRadius * 2,
                joystickRadius * 2
            )
            mBackgroundDesRect = RectF(
                (xPosition - joystickRadius).toFloat(),
                (yPosition - joystickRadius).toFloat(),
                (xPosition + joystickRadius).toFloat(),
                (yPosition + joystickRadius).toFloat()
            )
            // Each background and highlight bitmap is scaled to 2×joystickRadius so that the
            // shared source and destination rects fit all of them.
            mBackgroundBitmap = coverBitmap(
                (joystickRadius * 2).toFloat() / mBackgroundBitmap.width,
                (joystickRadius * 2).toFloat() / mBackgroundBitmap.height,
                mBackgroundBitmap
            )
            mBackgroundBitmapCenterView = coverBitmap(
                (joystickRadius * 2).toFloat() / mBackgroundBitmapCenterView.width,
                (joystickRadius * 2).toFloat() / mBackgroundBitmapCenterView.height,
                mBackgroundBitmapCenterView
            )
            mBackgroundBitmapLeft = coverBitmap(
                (joystickRadius * 2).toFloat() / mBackgroundBitmapLeft!!.width,
                (joystickRadius * 2).toFloat() / mBackgroundBitmapLeft!!.height,
                mBackgroundBitmapLeft!!
            )
            mBackgroundBitmapLeftDown = coverBitmap(
                (joystickRadius * 2).toFloat() / mBackgroundBitmapLeftDown!!.width,
                (joystickRadius * 2).toFloat() / mBackgroundBitmapLeftDown!!.height,
                mBackgroundBitmapLeftDown!!
            )
            mBackgroundBitmapLeftTop = coverBitmap(
                (joystickRadius * 2).toFloat() / mBackgroundBitmapLeftTop!!.width,
                (joystickRadius * 2).toFloat() / mBackgroundBitmapLeftTop!!.height,
                mBackgroundBitmapLeftTop!!
            )
            mBackgroundBitmapRight = coverBitmap(
                (joystickRadius * 2).toFloat() / mBackgroundBitmapRight!!.width,
                (joystickRadius * 2).toFloat() / mBackgroundBitmapRight!!.height,
                mBackgroundBitmapRight!!
            )
            mBackgroundBitmapRightDown = coverBitmap(
                (joystickRadius * 2).toFloat() / mBackgroundBitmapRightDown!!.width,
                (joystickRadius * 2).toFloat() / mBackgroundBitmapRightDown!!.height,
                mBackgroundBitmapRightDown!!
            )
            mBackgroundBitmapTopRight = coverBitmap(
                (joystickRadius * 2).toFloat() / mBackgroundBitmapTopRight!!.width,
                (joystickRadius * 2).toFloat() / mBackgroundBitmapTopRight!!.height,
                mBackgroundBitmapTopRight!!
            )
            mBackgroundBitmapTop = coverBitmap(
                (joystickRadius * 2).toFloat() / mBackgroundBitmapTop!!.width,
                (joystickRadius * 2).toFloat() / mBackgroundBitmapTop!!.height,
                mBackgroundBitmapTop!!
            )
            mBackgroundBitmapDown = coverBitmap(
                (joystickRadius * 2).toFloat() / mBackgroundBitmapDown!!.width,
                (joystickRadius * 2).toFloat() / mBackgroundBitmapDown!!.height,
                mBackgroundBitmapDown!!
            )
        } catch (e: Exception) {
        }
    }

    // 位移坐标，用于控制中间可控键移动
    private var xPosition: Double = 0.0
    private var yPosition: Double = 0.0

    /**
     * Raw view coordinates are stored first, and actionTouchEvent clamps them.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            xPosition = event.x.toDouble()
            yPosition = event.y.toDouble()
            actionTouchEvent(event)
        } else {
            return false
        }

        // return false，只触发Down，不触发move、up
        return true
    }

    /**
     * Interrupting the thread stops the posted reports after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        thread?.interrupt()
        super.onDetachedFromWindow()
    }


    // 当前控制方向
    private var lastAngleAxis_x = 0.0
    private var lastAngleAxis_y = 0.0
    private var lastPower = 0.0
    private var lastDirection = 0
    /**
     * True between a bar-click ACTION_DOWN and its matching ACTION_UP.
     */
    private var isSendOnBarclick = false
    private val RAD = 57.2957795

    /**
     * Loops until interrupted, posting one report each loopInterval ms. An interrupt during sleep
     * clears the flag and throws, so the break ends the loop. An interrupt between sleeps ends it
     * through Thread.interrupted().
     */
    override fun run() {
        while (!Thread.interrupted()) {
            post {
                onJoystickCallback?.onValueChanged(
                    lastAngleAxis_x, lastAngleAxis_y,
                    lastPower, lastDirection
                )
            }
            try {
                Thread.sleep(loopInterval)
            } catch (e: InterruptedException) {
                break
            }
        }
    }

    private var onJoystickCallback: JoystickViewEventCallback? = null
    /**
     * Must be called before a touch for the press to start reporting. Without a callback no thread
     * is started. The interval defaults to 100 ms.
     */
    fun setOnJoystickCallback(callback: JoystickViewEventCallback, loopInterval: Long = 100) {
        onJoystickCallback = callback
        this.loopInterval = loopInterval
    }
}
