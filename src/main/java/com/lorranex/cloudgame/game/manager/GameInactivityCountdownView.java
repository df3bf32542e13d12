/*
 * Draws a determinate progress bar as a ring: a full track circle, an accent arc that starts at
 * twelve o'clock and sweeps clockwise by progress divided by max, and the raw progress number
 * centered inside. Overriding setProgress triggers a redraw, so the arc and the number change on
 * every update.
 */
package com.lorranex.cloudgame.game.manager;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.lorranex.cloudgame.AppResourceIds;

/**
 * Circular countdown: a ring whose arc follows the progress, with the current
 * progress value drawn in the center.
 */
public final class GameInactivityCountdownView extends ProgressBar {

    /**
     * Colors, cap, typeface and alignment are set once in the constructor; stroke width and text
     * size are set in each draw because they scale with the view size.
     */
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint number = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();

    public GameInactivityCountdownView(Context context, AttributeSet attrs) {
        // Uses the horizontal progress bar style as the default style attribute, and turns off
        // indeterminate mode so that getProgress and getMax drive the drawing.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        track.setColor(context.getColor(AppResourceIds.color.jz_ui_line));
        track.setStyle(Paint.Style.STROKE);
        arc.setColor(context.getColor(AppResourceIds.color.jz_ui_accent));
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeCap(Paint.Cap.ROUND);
        number.setColor(context.getColor(AppResourceIds.color.jz_ui_text));
        number.setTypeface(ResourcesCompat.getFont(context, AppResourceIds.font.ui_inter_semibold));
        number.setTextAlign(Paint.Align.CENTER);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The ring fits the smaller side. For a 200x100 view, size is 100 and stroke is 6, so the
        // oval is the rect (56, 6, 144, 94): an 88-pixel square centered in the view.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size * 0.06f;
        track.setStrokeWidth(stroke);
        arc.setStrokeWidth(stroke);
        circle.set((getWidth() - size) / 2f + stroke, (getHeight() - size) / 2f + stroke,
                (getWidth() + size) / 2f - stroke, (getHeight() + size) / 2f - stroke);
        canvas.drawOval(circle, track);
        // A max of zero or less gives an empty arc instead of a division by zero. For progress 15
        // and max 30, the sweep is 180 degrees.
        float fraction = getMax() > 0 ? (float) getProgress() / getMax() : 0f;
        canvas.drawArc(circle, -90f, 360f * fraction, false, arc);
        number.setTextSize(size * 0.37f);
        Paint.FontMetrics metrics = number.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs sit vertically centered on the view's middle.
        canvas.drawText(String.valueOf(getProgress()), getWidth() / 2f,
                getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f, number);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Forces onDraw to run so that the centered number is repainted along with the arc.
        invalidate();
    }
}
