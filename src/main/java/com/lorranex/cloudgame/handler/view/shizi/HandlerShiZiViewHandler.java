/*
 * Draws an eight-way directional pad and turns touches on it into a power from 0 to 1 plus a
 * direction, reported through OnShiZiMoveListener. onMeasure forces the view square, and
 * onSizeChanged computes the radius and both rectangles and rescales every bitmap to that size.
 * onDraw needs those rectangles and draws nothing until they exist. onTouchEvent clamps the touch
 * to the circle, lets getShiZiParamsValue derive power and direction (vibrating when the direction
 * changes), redraws and notifies the listener. Release or cancel resets to the centre with
 * direction 0.
 */
package com.lorranex.cloudgame.handler.view.shizi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lorranex.cloudgame.R;
import com.lorranex.cloudgame.common.sp.ComSPHelper;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.handler.utils.HandlerBitmapUtils;
import com.lorranex.cloudgame.handler.view.HandlerBaseButtonView;

/**
 * 十字键方向
 */
public class HandlerShiZiViewHandler extends HandlerBaseButtonView {

    /**
     * Half the smaller view side, set in onSizeChanged; it is both the clamp distance for touches
     * and the divisor that scales power to 0..1.
     */
    private int joystickRadius; // 操作盘半径
    /**
     * Holds the clamped touch point in view coordinates and is reset to the centre on release.
     */
    private double xPosition = 0; // 触屏位置X坐标
    private double yPosition = 0; // 触屏位置Y坐标
    /**
     * Recomputed from the current size on every onDraw, so a touch handled before the first draw
     * measures from 0,0.
     */
    private double centerX = 0; // 摇杆盘中心点X坐标
    private double centerY = 0; // 摇杆盘中心点Y坐标
    /**
     * Spans 0,0 to diameter by diameter, matching the bitmaps after rescaling; null until
     * onSizeChanged, which onDraw checks.
     */
    private Rect mBkSrcRect;
    /**
     * Square centred on (width/2, width/2) with a side equal to the diameter.
     */
    private RectF mBkDstRectF;
    private final double RAD = 57.2957795;
    /**
     * 摇杆背景
     */
    private Bitmap bkBitmap;
    /**
     * One overlay per direction, drawn over the background when mCurrentDirection matches; each is
     * replaced by a rescaled copy in onSizeChanged.
     */
    private Bitmap bkBitmapDirectionUp;
    private Bitmap bkBitmapDirectionDown;
    private Bitmap bkBitmapDirectionLeft;
    private Bitmap bkBitmapDirectionRight;
    private Bitmap bkBitmapDirectionLeftUp;
    private Bitmap bkBitmapDirectionLeftDown;
    private Bitmap bkBitmapDirectionRightUp;
    private Bitmap bkBitmapDirectionRightDown;
    /**
     * 画笔
     */
    private Paint redioPaint;
    /**
     * 移动方向（0代表无方向 1到8代表八个方向）
     */
    private int mCurrentDirection = 0;
    /**
     * 上次摇杆方向
     */
    private int mLastDirection = 0;
    /**
     * 摇杆值：0~1之间，0代表不移动，1代表移动到极限
     */
    private double lastPower = 0;
    /**
     * Comes from the application context; onSizeChanged never touches it, and the vibration step
     * checks it for null.
     */
    private Vibrator mVibrator = null;
    /**
     * 摇杆值改变监听器，摇杆值区间为0和1之间
     */
    private OnShiZiMoveListener onShiZiMoveListener;

    /**
     * All three constructors call initShiZiView, so bitmaps, paint and vibrator are set up
     * whichever one the inflater or a caller uses.
     */
    public HandlerShiZiViewHandler(Context context) {
        super(context);
        initShiZiView(context);

    }

    public HandlerShiZiViewHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShiZiView(context);
    }

    public HandlerShiZiViewHandler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShiZiView(context);
    }

    /**
     * w and h are scale factors, not pixel sizes, and filtering is on; a 100-pixel-wide source
     * with w of 3.0 yields a 300-pixel-wide bitmap.
     */
    private Bitmap coverBitmap(float w, float h, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(w, h); //长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 初始化摇杆
     */
    public void initShiZiView(Context context) {

        // Loads the images at their resource size; their native width and height only serve as the
        // divisor when onSizeChanged rescales them.
        bkBitmap = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_button_shizi_bg);
        bkBitmapDirectionDown = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_icon_direction_button_down);
        bkBitmapDirectionLeft = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_icon_direction_button_left);
        bkBitmapDirectionRight = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_icon_direction_button_right);
        bkBitmapDirectionUp = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_icon_direction_button);
        bkBitmapDirectionLeftUp = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_icon_direction_button_left_up);
        bkBitmapDirectionLeftDown = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_icon_direction_button_left_down);
        bkBitmapDirectionRightUp = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_icon_direction_button_right_up);
        bkBitmapDirectionRightDown = HandlerBitmapUtils.getHandViewBitmapByResource(context, R.drawable.handler_icon_direction_button_right_down);
        redioPaint = new Paint();
        redioPaint.setColor(getResources().getColor(R.color.handler_mengsong_color));
        redioPaint.setAntiAlias(true);
        redioPaint.setStyle(Paint.Style.STROKE); //设置为空心
        redioPaint.setStrokeWidth(6); //设置空心的边框宽度

        mVibrator = (Vibrator) ComBaseUtils.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //获取中心点
        centerX = getWidth() / 2;
        // The size is halved with integer division before widening to double, so an odd width such
        // as 301 puts the centre at 150, not 150.5.
        centerY = getHeight() / 2;

        // Both rectangles come from onSizeChanged, and the background must be present and not
        // recycled; until then the view stays blank.
        if (mBkDstRectF == null || mBkSrcRect == null || null == bkBitmap || bkBitmap.isRecycled()) {
            return;
        }

        //画摇杆背景
        canvas.drawBitmap(bkBitmap, mBkSrcRect, mBkDstRectF, null);

        //画背景
        switch (mCurrentDirection) {
            // Direction 0 (idle or released) shows only the background; 1 to 8 draw the matching
            // overlay in the same square, counter-clockwise from right.
            case 0:
                break;
            case 1:


                canvas.drawBitmap(bkBitmapDirectionRight, mBkSrcRect, mBkDstRectF, null);
                break;
            case 2:
                canvas.drawBitmap(bkBitmapDirectionRightUp, mBkSrcRect, mBkDstRectF, null);
                break;
            case 3:
                canvas.drawBitmap(bkBitmapDirectionUp, mBkSrcRect, mBkDstRectF, null);
                break;
            case 4:
                canvas.drawBitmap(bkBitmapDirectionLeftUp, mBkSrcRect, mBkDstRectF, null);
                break;
            case 5:

                canvas.drawBitmap(bkBitmapDirectionLeft, mBkSrcRect, mBkDstRectF, null);
                break;
            case 6:
                canvas.drawBitmap(bkBitmapDirectionLeftDown, mBkSrcRect, mBkDstRectF, null);
                break;
            case 7:
                canvas.drawBitmap(bkBitmapDirectionDown, mBkSrcRect, mBkDstRectF, null);
                break;
            case 8:
                canvas.drawBitmap(bkBitmapDirectionRightDown, mBkSrcRect, mBkDstRectF, null);
                break;

        }


    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 设定z自身大小
     *
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //让宽高一样
        int size = Math.min(measure(widthMeasureSpec), measure(heightMeasureSpec));
        // Both sides take the smaller measured size, so specs of exactly 300 by 200 give a 200 by
        // 200 view; the radius and all drawing assume this square.
        setMeasuredDimension(size, size);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        try {
            // Width is used for both axes, which depends on the square set by onMeasure.
            xPosition = getWidth() / 2;
            yPosition = getWidth() / 2;

            //获取控件宽高（为正方形）
            joystickRadius = Math.min(w, h) / 2;
            // The source rect covers the whole bitmap only because the bitmaps are rescaled below
            // to diameter pixels; with radius 100, both rects span 200 by 200.
            mBkSrcRect = new Rect(

                    0,
                    0,

                    joystickRadius * 2,

                    joystickRadius * 2
            );
            mBkDstRectF = new RectF(
                    (float) (xPosition - joystickRadius),
                    (float) (yPosition - joystickRadius),
                    (float) (xPosition + joystickRadius),
                    (float) (yPosition + joystickRadius)
            );

            // The factor is the diameter over the current size; radius 100 and a 50-pixel-wide
            // image give 4.0. Each field is replaced by its scaled copy, so a later size change
            // rescales the previous result rather than the original resource.
            bkBitmap = coverBitmap((float) (joystickRadius * 2) / bkBitmap.getWidth(),
                    (float) (joystickRadius * 2) / bkBitmap.getHeight(), bkBitmap);

            // Overlays use the width ratio for both axes, so they keep their aspect ratio and come
            // out diameter by diameter only when the source is square.
            bkBitmapDirectionUp = coverBitmap((float) (joystickRadius * 2) / bkBitmapDirectionUp.getWidth(),
                    (float) (joystickRadius * 2) / bkBitmapDirectionUp.getWidth(), bkBitmapDirectionUp);
            bkBitmapDirectionLeft = coverBitmap((float) (joystickRadius * 2) / bkBitmapDirectionLeft.getWidth(),
                    (float) (joystickRadius * 2) / bkBitmapDirectionLeft.getWidth(), bkBitmapDirectionLeft);
            bkBitmapDirectionRight = coverBitmap((float) (joystickRadius * 2) / bkBitmapDirectionRight.getWidth(),
                    (float) (joystickRadius * 2) / bkBitmapDirectionRight.getWidth(), bkBitmapDirectionRight);
            bkBitmapDirectionDown = coverBitmap((float) (joystickRadius * 2) / bkBitmapDirectionDown.getWidth(),
                    (float) (joystickRadius * 2) / bkBitmapDirectionDown.getWidth(), bkBitmapDirectionDown);
            bkBitmapDirectionLeftUp = coverBitmap((float) (joystickRadius * 2) / bkBitmapDirectionLeftUp.getWidth(),
                    (float) (joystickRadius * 2) / bkBitmapDirectionLeftUp.getWidth(), bkBitmapDirectionLeftUp);

            bkBitmapDirectionLeftDown = coverBitmap((float) (joystickRadius * 2) / bkBitmapDirectionLeftDown.getWidth(),
                    (float) (joystickRadius * 2) / bkBitmapDirectionLeftDown.getWidth(), bkBitmapDirectionLeftDown);
            bkBitmapDirectionRightUp = coverBitmap((float) (joystickRadius * 2) / bkBitmapDirectionRightUp.getWidth(),
                    (float) (joystickRadius * 2) / bkBitmapDirectionRightUp.getWidth(), bkBitmapDirectionRightUp);
            bkBitmapDirectionRightDown = coverBitmap((float) (joystickRadius * 2) / bkBitmapDirectionRightDown.getWidth(),
                    (float) (joystickRadius * 2) / bkBitmapDirectionRightDown.getWidth(), bkBitmapDirectionRightDown);
        } catch (Exception e) {
            // Failures are only logged; fields assigned before the failing step keep their new
            // values, and later ones keep their old ones.
            e.printStackTrace();
        }

    }


    /**
     * Returns 200 for an UNSPECIFIED spec and otherwise the spec size, so AT_MOST is treated like
     * EXACTLY and the view fills the space offered.
     */
    private int measure(int measureSpec) {
        //设置一个默认值，就是这个View的默认宽度为200
        int result = 200;
        int specMode = MeasureSpec.getMode(measureSpec);
        // 用于存储测量模式
        int specSize = MeasureSpec.getSize(measureSpec);
        // 用于存储测量大小
        if (specMode == MeasureSpec.UNSPECIFIED) {
            //如果没有指定大小，就设置为默认大小
            result = 200;
        } else {
            //其他模式取测量大小
            result = specSize;
        }
        return result;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are truncated to whole pixels before the distance is measured.
        xPosition = (int) event.getX();
        yPosition = (int) event.getY();
        double dx = xPosition - centerX;
        double dy = yPosition - centerY;

        double distance = Math.sqrt(dx * dx + dy * dy);

        // Points outside the circle are pulled back along the same ray onto its edge; with centre
        // (100,100) and radius 100, a touch at (300,100) has distance 200 and becomes (200,100),
        // giving power 1.
        if (distance > joystickRadius) {
            xPosition = (int) ((xPosition - centerX) * joystickRadius / distance + centerX);
            yPosition = (int) ((yPosition - centerY) * joystickRadius / distance + centerY);
        }
        // Power and direction are recomputed, and a redraw is queued, for every action including
        // up and cancel; the switch below then resets them for a release.
        getShiZiParamsValue();
        invalidate();
        switch (event.getAction()) {
            // Down falls through to move, so a first press reports at once; mLastDirection is
            // updated only after the listener has seen the previous value.
            case MotionEvent.ACTION_DOWN:

            case MotionEvent.ACTION_MOVE:
                if (onShiZiMoveListener != null) {
                    onShiZiMoveListener.onValueChanged(lastPower, mCurrentDirection, mLastDirection);
                }
                mLastDirection = mCurrentDirection;
                break;
            case MotionEvent.ACTION_CANCEL:
            // Release and cancel report power 0 and direction 0, with the direction being left
            // passed as lastDirection.
            case MotionEvent.ACTION_UP:
                xPosition = centerX;
                yPosition = centerY;
                mCurrentDirection = 0;
                lastPower = 0;
                if (onShiZiMoveListener != null) {
                    onShiZiMoveListener.onValueChanged(lastPower, mCurrentDirection, mLastDirection);
                }
                mLastDirection = mCurrentDirection;

                break;
        }

        // Always consumes the event, so move and up events keep arriving for this view.
        return true;
    }

    /**
     * 计算摇杆力度（0 ~ 1）与方向，方向改变时震动
     */
    @SuppressLint("MissingPermission")
    private void getShiZiParamsValue() {
        // 获取摇杆实际值,(范围:0~1)
        lastPower = Math.sqrt((xPosition - centerX) * (xPosition - centerX) + (yPosition - centerY) * (yPosition - centerY)) / (double) joystickRadius;

        // 获取摇杆偏移角度（范围：-180~180）
        double ydata = centerY - yPosition;
        // Screen y grows downward, so ydata is flipped to make up positive. Power above is the
        // clamped distance over the radius: 50 pixels from centre with radius 100 gives 0.5.
        double xdata = xPosition - centerX;
        double mAngle = Math.atan2(ydata, xdata) * 57.29577951308232; // 弧度转角度
        // Eight 45-degree sectors centred on 0, ±45, ±90 and ±135 degrees, with left (5) taking
        // everything from 157.5 up through ±180. Touching 50 right and 50 up gives 45 degrees and
        // direction 2. A touch exactly at the centre gives atan2 of zero, which is 0 degrees, so
        // it counts as right.
        if (mAngle >= (0 - 22.5) && mAngle < (0 + 22.5)) {
            mCurrentDirection = 1;// 右
        } else if (mAngle >= (0 + 22.5) && mAngle < (90 - 22.5)) {
            mCurrentDirection = 2;// 右上
        } else if (mAngle >= (90 - 22.5) && mAngle < (90 + 22.5)) {
            mCurrentDirection = 3;// 上
        } else if (mAngle >= (90 + 22.5) && mAngle < (180 - 22.5)) {
            mCurrentDirection = 4;// 左上
        } else if (mAngle >= (-90 + 22.5) && mAngle < (0 - 22.5)) {
            mCurrentDirection = 8; // 右下
        } else if (mAngle >= (-90 - 22.5) && mAngle < (-90 + 22.5)) {
            mCurrentDirection = 7;//下
        } else if (mAngle >= (-180 + 22.5) && mAngle < (-90 - 22.5)) {
            mCurrentDirection = 6;//左下
        } else {
            mCurrentDirection = 5;
        }

        //手机震动
        if (mCurrentDirection != mLastDirection) {
            try {
                boolean vibration = ComSPHelper.getComGameShack();
                //震动模式
                if (vibration && mVibrator != null) {
                    mVibrator.vibrate(20);
                }
            } catch (Exception e) {
            }
        }

    }


    /**
     * 设置摇杆值变化监听器
     *
     */
    public void setOnShiZiMoveListener(OnShiZiMoveListener onShiZiMoveListener, long precision) {
        // Replaces any earlier listener; passing null stops reports, since every call site checks
        // for null.
        this.onShiZiMoveListener = onShiZiMoveListener;
    }


    /**
     * 摇杆监听器接口
     * power 摇杆值，取值为0~1，0为摇杆不动，1为摇杆处于最大距离
     */
    public interface OnShiZiMoveListener {
        /**
         * direction is 0 when released, or 1 to 8 counter-clockwise from right (3 up, 5 left, 7
         * down); lastDirection is the direction sent with the previous event, so a change shows
         * when the two differ.
         */
        void onValueChanged(double power, int direction, int lastDirection);
    }
}
