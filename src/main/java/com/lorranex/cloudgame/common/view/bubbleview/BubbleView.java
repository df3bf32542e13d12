/*
 * Custom view that draws one filled path: a rounded rectangle starting 8 dp below the top, plus a
 * triangle whose tip touches the top edge at a fraction of the width.
 */
package com.lorranex.cloudgame.common.view.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorranex.cloudgame.AppResourceIds;

/**
 * 气泡背景：圆角矩形，一边带指示三角；指示位置为该边上的比例（0..1）。
 */
public class BubbleView extends View {
    public enum IndicatorDirection {
        TOP
    }

    public enum IndicatorLocation {
        START
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private IndicatorDirection direction = IndicatorDirection.TOP;
    /**
     * Fraction of the width where the tip sits; 0.12 is both the default and the value START maps
     * to.
     */
    private float location = 0.12f;

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getColor(AppResourceIds.color.jz_ui_background));
    }

    public void setIndicatorDirection(IndicatorDirection direction) {
        this.direction = direction;
        invalidate();
    }

    public void setIndicatorLocation(IndicatorLocation location) {
        // START is the only value, so the argument is not read and the fraction becomes 0.12.
        setIndicatorLocation(0.12f);
    }

    public void setIndicatorLocation(float location) {
        this.location = location;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float indicator = 8 * density;
        float x = getWidth() * location;
        // The path is reused, so it is reset first; otherwise every frame would add another shape.
        path.reset();
        path.addRoundRect(new RectF(0, indicator, getWidth(), getHeight()), 8 * density, 8 * density, Path.Direction.CW);
        // Example: width 300 px at density 2 gives indicator 16 px, tip at x = 36 and base from 20
        // to 52 on y = 16.
        path.moveTo(x - indicator, indicator);
        path.lineTo(x, 0);
        path.lineTo(x + indicator, indicator);
        path.close();
        canvas.drawPath(path, paint);
    }
}
