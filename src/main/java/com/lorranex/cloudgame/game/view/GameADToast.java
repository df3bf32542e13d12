/*
 * Builds and shows a custom toast with a main line and a sub line of text, taken from an inflated
 * layout. All state is static. Each makeText call inflates a fresh view, replaces the shared Toast
 * and returns the single shared GameADToast instance, and every call after the first cancels the
 * previous toast. setGravity and show act on whichever toast was built last, so callers must call
 * makeText first; before that, both do nothing.
 */
package com.lorranex.cloudgame.game.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;

public class GameADToast {

    private static TextView mTipsTv;

    private static TextView mTipsSub;
    /**
     * Toast
     */
    private static Toast mToast;
    /**
     * The one handle that every makeText call returns; it holds no state of its own.
     */
    public static GameADToast mGloudToast;


    /**
     * custom Toast
     */
    public static GameADToast makeText(Context context, String message, String subMessage, int time) {
        // Null arguments fall back to the application context and to empty strings, so the later
        // inflation and setText calls get non-null values.
        if (context == null) {
            context = ComBaseUtils.getAppContext();
        }

        if (message == null) {
            message = "";
        }

        if (subMessage == null) {
            subMessage = "";
        }

        if (mGloudToast == null) {
            mGloudToast = new GameADToast();
        } else {
            cancel();
        }

        // Zero is treated as unset and becomes LENGTH_LONG. Because Toast.LENGTH_SHORT is also 0,
        // passing it gives a long toast as well.
        if (time == 0) {
            time = Toast.LENGTH_LONG;
        }
        View toastLayout = View.inflate(context, AppResourceIds.layout.game_ad_toast, null);
        mTipsTv = (TextView) toastLayout.findViewById(AppResourceIds.id.toast_tv);
        mTipsSub = (TextView) toastLayout.findViewById(AppResourceIds.id.toast_sub);
        mTipsTv.setText(message);
        mTipsSub.setText(subMessage);
        // The Toast only exists from this point on, which is why setGravity and show must come
        // after makeText.
        mToast = new Toast(context);
        mToast.setView(toastLayout);
        mToast.setDuration(time);
        return mGloudToast;
    }

    /**
     * set Toast Gravity
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (mToast != null) {
            mToast.setGravity(gravity, xOffset, yOffset);
        }
    }

    /**
     * show Toast
     */
    public void show() {
        if (mToast != null) {
            mToast.show();
        }
    }


    /**
     * 快速弹出
     */
    public static GameADToast makeText(String message, String subMessage) {

        return makeText(ComBaseUtils.getAppContext(), message, subMessage, Toast.LENGTH_LONG);
    }


    /**
     * 指定时长
     */
    public static GameADToast makeText(String message, String subMessage, int time) {

        return makeText(ComBaseUtils.getAppContext(), message, subMessage, time);
    }


    /**
     * cancel toast
     */
    public static void cancel() {
        // Cancels the toast that makeText built last, and does nothing before the first makeText
        // call.
        if (mToast != null) {
            mToast.cancel();
        }
    }


}
