package com.google.android.gms.internal.measurement;

import android.app.Activity;
import com.jz.common.utils.SystemBarManager;

/** Project system-bar helpers (kept under the package and name the callers use). */
public final class u1_2 {
    private u1_2() {}

    /** Makes the status bar transparent. */
    public static void m(Activity activity, boolean transparent) {
        SystemBarManager.INSTANCE.setStatusBarTransparent(activity, transparent);
    }

    /** Light status-bar icons when dark, dark icons otherwise. */
    public static void l(Activity activity, boolean isDark) {
        SystemBarManager.INSTANCE.setStatusBarDayNightMode(activity, isDark);
    }
}
