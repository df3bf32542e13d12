/*
 * For a dialog, call focusNotAle before it is shown and clearFocusNotAle after, so the dialog
 * window does not bring the bars back.
 */
package com.lorranex.cloudgame.common.utils;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 隐藏导航栏；弹窗显示前后切换焦点，避免弹窗把导航栏带出来。
 */
public class ComNavigationBarUtil {

    public static void hideNavigationBar(Window window) {
        // Immersive sticky lets a swipe show the bars briefly, after which they hide again without
        // these flags being reset.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void focusNotAle(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public static void clearFocusNotAle(Window window) {
        // The hiding flags are applied again before focus is given back, so the window is already
        // immersive when it regains focus.
        hideNavigationBar(window);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
