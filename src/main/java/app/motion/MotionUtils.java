/*
 * Shared interpolators and range helpers. MotionSpec swaps platform interpolators for the three
 * ModeInterpolator constants. mapRange clamps a value to an input range before passing its
 * fraction to lerp.
 */
package app.motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.interpolation.ModeInterpolator;

public abstract class MotionUtils {
    public static final ModeInterpolator ACCELERATE_DECELERATE_INTERPOLATOR;
    public static final ModeInterpolator ACCELERATE_INTERPOLATOR;
    public static final ModeInterpolator DECELERATE_INTERPOLATOR;
    public static final LinearInterpolator LINEAR_INTERPOLATOR;

    static {
        new DecelerateInterpolator();
        LINEAR_INTERPOLATOR = new LinearInterpolator();
        ACCELERATE_DECELERATE_INTERPOLATOR = new ModeInterpolator(1);
        ACCELERATE_INTERPOLATOR = new ModeInterpolator(0);
        DECELERATE_INTERPOLATOR = new ModeInterpolator(ModeInterpolator.MODE_DECELERATE);
    }

    public static float lerp(float start, float end, float progress) {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.a(end, start,
                progress, start);
    }

    /**
     * Example: inMin 0, inMax 200, value 50 gives progress 0.25. Any value at or below 0 gives
     * outMin, and at or above 200 gives outMax.
     */
    public static float mapRange(float outMin, float outMax, float inMin, float inMax, float value) {
        return value <= inMin ? outMin
                : value >= inMax ? outMax : lerp(outMin, outMax, (value - inMin) / (inMax - inMin));
    }

    /**
     * Parameter order is start, progress, end, unlike lerp. Example: start 10, end 20, progress
     * 0.25 gives Math.round(2.5) = 3, so the result is 13.
     */
    public static int lerpInt(int start, float progress, int end) {
        return Math.round(progress * (end - start)) + start;
    }
}
