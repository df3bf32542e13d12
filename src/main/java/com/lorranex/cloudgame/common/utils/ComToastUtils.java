/*
 * Each makeText cancels the last system toast created and records the new one in the static
 * mToast, so a new message replaces the old one. The returned wrapper keeps its own toast so that
 * setGravity and show can be chained.
 */
package com.lorranex.cloudgame.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 的封装：同一时刻只保留最后一个 Toast。
 */
public class ComToastUtils {
    private static Toast mToast;
    private final Toast toast;

    private ComToastUtils(Toast toast) {
        this.toast = toast;
    }

    public static ComToastUtils makeText(Context context, CharSequence message, int duration) {
        cancel();
        mToast = Toast.makeText(context, message, duration);
        return new ComToastUtils(mToast);
    }

    public static ComToastUtils makeText(CharSequence message) {
        // Uses the application context and a short duration.
        return makeText(ComBaseUtils.getAppContext(), message, Toast.LENGTH_SHORT);
    }

    public ComToastUtils setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    public void show() {
        toast.show();
    }

    public static void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
