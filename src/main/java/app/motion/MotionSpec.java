/*
 * Turns an animator XML resource or a list of ObjectAnimators into per-property settings. Under
 * each property name, propertyValues stores the animator's value holders, and timings stores a
 * DailyGrant holding delay, duration, interpolator and repeat settings. createFromResource
 * inflates the resource, then either takes an AnimatorSet's children or wraps a lone animator in a
 * list. It passes that list to createFromAnimators. Equality and hashing use only timings.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.k_2;

import java.util.ArrayList;

public final class MotionSpec {
    public final k_2 timings = new k_2(0);
    public final k_2 propertyValues = new k_2(0);

    /**
     * Never throws. It returns null when inflation yields no animator, or when any Exception
     * occurs; that includes createFromAnimators rejecting a child that is not an ObjectAnimator.
     * The warning logs the id in hex.
     */
    public static MotionSpec createFromResource(Context context, int resourceId) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, resourceId);
            if (animator instanceof AnimatorSet) {
                // Only direct children are used. A nested AnimatorSet among them fails the
                // ObjectAnimator check and makes this method return null.
                return createFromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList animators = new ArrayList();
                animators.add(animator);
                return createFromAnimators(animators);
            }
            return null;
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(resourceId), e);
            return null;
        }
    }

    public static MotionSpec createFromAnimators(ArrayList animators) {
        MotionSpec spec = new MotionSpec();
        int size = animators.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) animators.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            String propertyName = objectAnimator.getPropertyName();
            PropertyValuesHolder[] values = objectAnimator.getValues();
            spec.propertyValues.put(propertyName, values);
            String propertyName2 = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // Null and AccelerateDecelerate both map to the shared accelerate-decelerate instance.
            // Accelerate and Decelerate instances are swapped for the MotionUtils constants, and
            // any other interpolator is kept as is.
            if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
                if (interpolator instanceof AccelerateInterpolator) {
                    interpolator = MotionUtils.ACCELERATE_INTERPOLATOR;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    interpolator = MotionUtils.DECELERATE_INTERPOLATOR;
                }
            } else {
                interpolator = MotionUtils.ACCELERATE_DECELERATE_INTERPOLATOR;
            }
            // The repeat fields are set to 0 and 1 here and then overwritten, so their final
            // values are the animator's own repeat count and mode.
            DailyGrant dailyGrant = new DailyGrant();
            dailyGrant.repeatCount = 0;
            dailyGrant.repeatMode = 1;
            dailyGrant.delay = startDelay;
            dailyGrant.duration = duration;
            dailyGrant.interpolator = interpolator;
            dailyGrant.repeatCount = objectAnimator.getRepeatCount();
            dailyGrant.repeatMode = objectAnimator.getRepeatMode();
            spec.timings.put(propertyName2, dailyGrant);
        }
        return spec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        // propertyValues is ignored, so two specs with equal timings but different value holders
        // compare equal.
        return this.timings.equals(((MotionSpec) obj).timings);
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        // Includes the identity hash, so two equal specs still print differently.
        return "\n" + MotionSpec.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
