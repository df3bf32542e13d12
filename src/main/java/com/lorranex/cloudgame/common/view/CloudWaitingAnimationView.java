/*
 * Draws a looping waiting illustration, either orbiting lights around tilted rings or stacked
 * rounded squares with moving dashes and a controller outline, scaled from a 320x240 design space
 * and centered in the view. One ValueAnimator moves a shared phase in [0,1) that every draw helper
 * reads. Attach, detach, visibility, focus and motion callbacks all go through updateAnimation,
 * which keeps the animator only while every run condition holds and stops it otherwise. Accent and
 * scene changes rebuild the glow shader, and every setter invalidates to redraw.
 */
package com.lorranex.cloudgame.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lorranex.cloudgame.AppResourceIds;

public final class CloudWaitingAnimationView extends View {

    public static final int SCENE_LOADING = 1;
    public static final int SCENE_QUEUE = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Path controller = new Path();
    private ValueAnimator animator;
    private int accent;
    private int surface;
    private int text;

    /**
     * Only SCENE_QUEUE or SCENE_LOADING, as enforced by setSceneMode.
     */
    private int sceneMode = SCENE_QUEUE;
    private boolean attached;
    private boolean motionEnabled = true;
    /**
     * Position in the 12-second cycle. Helpers multiply it to get faster sub-cycles, for example
     * phase * 3 repeats three times per cycle.
     */
    private float phase;

    /**
     * The shader fixes its colors and radius when it is built, so updateGlow must run after any
     * accent or scene change.
     */
    private RadialGradient glow;

    public CloudWaitingAnimationView(Context context) {
        this(context, null);
    }

    public CloudWaitingAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudWaitingAnimationView(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        accent = context.getColor(AppResourceIds.color.jz_ui_accent);
        surface = context.getColor(AppResourceIds.color.jz_ui_background);
        text = context.getColor(AppResourceIds.color.jz_ui_text);
        // Purely decorative, so it is hidden from accessibility services.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Controller outline in design units around the origin, built once. The right half mirrors
        // the left by negating x, for example (-18,-10) and (18,-10).
        controller.moveTo(-18F, -10F);
        controller.cubicTo(-25F, -10F, -26F, 1F, -28F, 12F);
        controller.cubicTo(-29F, 21F, -23F, 25F, -17F, 18F);
        controller.lineTo(-10F, 11F);
        controller.lineTo(10F, 11F);
        controller.lineTo(17F, 18F);
        controller.cubicTo(23F, 25F, 29F, 21F, 28F, 12F);
        controller.cubicTo(26F, 1F, 25F, -10F, 18F, -10F);
        controller.close();
        // The glow must exist before the first onDraw installs it as the shader.
        updateGlow();
    }

    private void updatePhase(ValueAnimator animation) {
        // The animated value runs from the start phase to phase + 1, so modulo 1 wraps it;
        // starting at 0.7, the value 1.2 becomes 0.2.
        phase = (Float) animation.getAnimatedValue() % 1F;
        invalidate();
    }

    public int getSceneMode() {
        return sceneMode;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        updateAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cleared first so later visibility or focus callbacks cannot restart the animator while
        // detached.
        attached = false;
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero size would give a zero scale, so nothing is drawn.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // Fit a 320x240 design space into the view, centered.
        float scale = Math.min(getWidth() / 320F, getHeight() / 240F);
        // For example, a 640x240 view gives scale min(2, 1) = 1, so the 320-unit design keeps 160
        // px margins on each side.
        canvas.save();
        canvas.translate(getWidth() / 2F, getHeight() / 2F);
        canvas.scale(scale, scale);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(glow);
        canvas.drawCircle(0F, 0F, 120F, paint);
        // The Paint is shared by every helper, so the gradient must be removed before the
        // solid-color drawing.
        paint.setShader(null);
        if (sceneMode == SCENE_QUEUE) {
            drawQueue(canvas);
        } else {
            drawPortal(canvas);
        }
        canvas.restore();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        updateAnimation();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateAnimation();
    }

    public void setAccentColor(int color) {
        accent = color;
        updateGlow();
        invalidate();
    }

    public void setMotionEnabled(boolean enabled) {
        motionEnabled = enabled;
        updateAnimation();
    }

    public void setSceneMode(int mode) {
        if (mode != SCENE_QUEUE && mode != SCENE_LOADING) {
            throw new IllegalArgumentException("Unknown waiting scene");
        }
        // Skips a needless shader rebuild and redraw.
        if (sceneMode == mode) {
            return;
        }
        sceneMode = mode;
        updateGlow();
        invalidate();
    }

    public void setSurfaceColor(int color) {
        surface = color;
        invalidate();
    }

    public void setTextColor(int color) {
        text = color;
        invalidate();
    }

    private void drawPortal(Canvas canvas) {
        // Three full sine cycles per phase cycle, in -1..1; it pulses the square sizes and bobs
        // the controller.
        float scan = (float) Math.sin(phase * Math.PI * 6D);
        canvas.save();
        canvas.rotate(-8F);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(withAlpha(text, 10));
        bounds.set(-64F, 91F, 64F, 99F);
        canvas.drawOval(bounds, paint);
        for (int z = 0; z < 3; z++) {
            // Base sizes are 162, 134 and 106, with pulse amplitudes 2, 1.7 and 1.4; alpha rises
            // toward the inner squares.
            float size = 162F - 28F * z + (2F - .3F * z) * scan;
            bounds.set(-size / 2F, -size / 2F, size / 2F, size / 2F);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(withAlpha(surface, 70 + 25 * z));
            canvas.drawRoundRect(bounds, 22F, 22F, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1.1F);
            paint.setColor(withAlpha(accent, 30 + 30 * z));
            canvas.drawRoundRect(bounds, 22F, 22F, paint);
        }
        for (int y = 0; y < 3; y++) {
            float lineY = 30F * (y - 1);
            paint.setColor(withAlpha(accent, 12));
            paint.setStrokeWidth(.8F);
            canvas.drawLine(-156F, lineY, 156F, lineY, paint);
            for (int i = 0; i < 3; i++) {
                // The three dashes on a line sit a third apart, and lines move at 3, 3.2 and 3.4
                // laps per cycle. For y=0, i=1 and phase 0, offset is 1/3, so x = -156 + 104 =
                // -52.
                float offset = (phase * (3F + .2F * y) + i / 3F + .15F * y)
                        % 1F;
                float x = -156F + 312F * offset;
                // Fades each dash to zero at both ends of the track and to full strength midway.
                float alpha = (float) Math.sin(offset * Math.PI);
                paint.setColor(withAlpha(accent, (int) (alpha * (y == 2 ? 80
                        : 145))));
                paint.setStrokeWidth(2.5F);
                canvas.drawLine(x - 13F, lineY, x, lineY, paint);
            }
        }
        canvas.restore();
        canvas.save();
        // Drawn after restore, so the controller stays upright while the squares stay tilted,
        // bobbing up to 2 units.
        canvas.translate(0F, scan * 2F);
        paint.setColor(accent);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2F);
        canvas.drawPath(controller, paint);
        canvas.drawLine(-14F, -1F, -14F, 7F, paint);
        canvas.drawLine(-18F, 3F, -10F, 3F, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(12F, 0F, 1.8F, paint);
        canvas.drawCircle(18F, 5F, 1.8F, paint);
        canvas.restore();
    }

    private void drawQueue(Canvas canvas) {
        ring(canvas, 26F, 134F, 100F, 35);
        ring(canvas, -24F, 147F, 77F, 55);
        orbitLight(canvas, phase, 147F, 77F, -24F, 4.5F, 255);
        // Trails the main light by 0.48 of a lap, smaller and dimmer, on the same ellipse.
        orbitLight(canvas, (phase + .48F) % 1F, 147F, 77F, -24F, 2.6F, 115);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 3; i++) {
            // Each dot is a third of a cycle apart and oscillates three times per phase cycle.
            float mask = (float) Math.sin((phase * 3F + i * .33F) * Math.PI
                    * 2D);
            // A mask of 1 gives alpha 80 and -1 gives 45, while the y position shifts by up to 3
            // units.
            paint.setColor(withAlpha(accent, (int) (45 + 35 * (mask + 1F) / 2F)));
            canvas.drawCircle(i == 0 ? -102F : i == 1 ? 118F : 66F,
                    (i == 0 ? -94F : i == 1 ? -54F : 93F) - mask * 3F, 1.5F,
                    paint);
        }
    }

    private void orbitLight(Canvas canvas, float p, float rx, float ry,
                            float angle, float size, int alpha) {
        canvas.save();
        canvas.rotate(angle);
        // p = 0.25 is a quarter turn, placing the light at (0, ry) on the ellipse in the rotated
        // frame.
        double radians = p * (float) Math.PI * 2F;
        float x = (float) Math.cos(radians) * rx;
        float y = (float) Math.sin(radians) * ry;
        paint.setStyle(Paint.Style.FILL);
        // Two halo layers under the core; for alpha 255 these are 21 and 51.
        paint.setColor(withAlpha(accent, alpha / 12));
        canvas.drawCircle(x, y, size * 3.5F, paint);
        paint.setColor(withAlpha(accent, alpha / 5));
        canvas.drawCircle(x, y, size * 2F, paint);
        paint.setColor(withAlpha(accent, alpha));
        canvas.drawCircle(x, y, size, paint);
        canvas.restore();
    }

    private void ring(Canvas canvas, float angle, float rx, float ry,
                      int alpha) {
        canvas.save();
        canvas.rotate(angle);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1F);
        paint.setColor(withAlpha(accent, alpha));
        bounds.set(-rx, -ry, rx, ry);
        canvas.drawOval(bounds, paint);
        canvas.restore();
    }

    private static int withAlpha(int color, int alpha) {
        // Replaces only the top byte and expects alpha in 0..255; for example,
        // withAlpha(0xFF336699, 38) gives 0x26336699.
        return color & 0x00ffffff | alpha << 24;
    }

    private void stopAnimation() {
        // The field is cleared before cancel so isAnimationRunning reports false and a later
        // updateAnimation builds a fresh animator.
        ValueAnimator running = animator;
        if (running == null) {
            return;
        }
        animator = null;
        running.cancel();
        running.removeAllUpdateListeners();
        running.removeAllListeners();
    }

    private boolean systemMotionEnabled() {
        // API 26 and up asks the framework directly. Older versions read the duration scale, where
        // 0 means disabled, and assume motion is enabled if the read fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ValueAnimator.areAnimatorsEnabled();
        }
        try {
            return Settings.Global.getFloat(getContext().getContentResolver(),
                    Settings.Global.ANIMATOR_DURATION_SCALE, 1F) > 0F;
        } catch (RuntimeException ignored) {
            return true;
        }
    }

    private void updateAnimation() {
        if (attached && motionEnabled && getWindowVisibility() == VISIBLE
                && isShown() && hasWindowFocus() && systemMotionEnabled()) {
            // Already running, so it is left alone rather than restarted.
            if (animator != null) {
                return;
            }
            // Starts from the current phase, so a restart resumes where it stopped instead of
            // jumping.
            animator = ValueAnimator.ofFloat(phase, phase + 1F);
            animator.setDuration(12000L);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(this::updatePhase);
            animator.start();
        } else {
            stopAnimation();
        }
    }

    public boolean isAnimationRunning() {
        // The animator can be non-null without running, so both checks are needed.
        return animator != null && animator.isRunning();
    }

    private void updateGlow() {
        // The radius is 110 for the queue scene and 120 for the loading scene, and alpha fades
        // from 38 to 10 to 0. CLAMP keeps the edge transparent, so in the queue scene the outer 10
        // units of the 120-unit circle show nothing.
        glow = new RadialGradient(0F, 0F,
                sceneMode == SCENE_QUEUE ? 110F : 120F,
                new int[]{withAlpha(accent, 38), withAlpha(accent, 10),
                        withAlpha(accent, 0)},
                new float[]{0F, .65F, 1F}, Shader.TileMode.CLAMP);
    }
}
