/*
 * Picks an alert's enter or exit animation resource from its gravity: fade for centered alerts,
 * slide for bottom alerts.
 */
package com.lorranex.cloudgame.alertview;

import android.view.Gravity;

import com.lorranex.cloudgame.AppResourceIds;

public class AlertAnimateUtil {

    private static final int INVALID = -1;

    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        if (gravity == Gravity.CENTER) {
            return isInAnimation ? AppResourceIds.anim.alert_fade_in_center : AppResourceIds.anim.alert_fade_out_center;
        } else if (gravity == Gravity.BOTTOM) {
            return isInAnimation ? AppResourceIds.anim.alert_slide_in_bottom : AppResourceIds.anim.alert_slide_out_bottom;
        }
        // Gravity is matched by exact equality, so combined flags such as BOTTOM|CENTER_HORIZONTAL
        // also land here and return -1.
        return INVALID;
    }


}
