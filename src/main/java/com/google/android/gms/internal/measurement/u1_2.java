package com.google.android.gms.internal.measurement;

import android.app.Activity;
import app.membership.MembershipHistory;
import com.app.main.data.model.HomePopupDataModel;
import com.app.main.data.model.MembershipAnnouncement;
import com.jz.common.utils.SystemBarManager;

/** Project system-bar and home-popup helpers (kept under the package and name the callers use). */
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

    /** A home popup that carries the membership announcement. */
    public static boolean k(HomePopupDataModel popup) {
        return popup.getNative_announcement() != null;
    }

    /** An announcement popup that can be shown: it names the day it belongs to. */
    public static boolean o(HomePopupDataModel popup) {
        MembershipAnnouncement announcement = popup.getNative_announcement();
        return announcement != null && !announcement.getDay().isEmpty();
    }

    /** The 7-day announcement shows once a day, on at most seven days. */
    public static boolean b(MembershipHistory history, String day) {
        return !day.equals(history.getLastDay()) && history.getCount() < 7;
    }
}
