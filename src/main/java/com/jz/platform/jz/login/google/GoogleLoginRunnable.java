package com.jz.platform.jz.login.google;

import android.content.Context;


import java.lang.ref.WeakReference;

/**
 * One Runnable serves the sign-in timeout and launch. mode selects the task, and the Object fields are
 * cast back in run, so each mode must be built by its matching constructor.
 */
public final class GoogleLoginRunnable implements Runnable {
    // 0: login timeout, 1: launch the sign-in screen
    public final int mode;
    public final long token;
    public final Object target;
    public final Object activityRef;
    public final Object loginRef;
    public final Object context;

    /**
     * Only modes 0 and 1 do anything.
     */
    public GoogleLoginRunnable(PlatformJZGoogleLoginUtils target, WeakReference activityRef, long token, WeakReference loginRef, Context context, int mode) {
        this.mode = mode;
        this.target = target;
        this.activityRef = activityRef;
        this.token = token;
        this.loginRef = loginRef;
        this.context = context;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                PlatformJZGoogleLoginUtils.reportTimeout((PlatformJZGoogleLoginUtils) this.target, (WeakReference) this.activityRef, this.token, (WeakReference) this.loginRef, (Context) this.context);
                return;
            case 1:
                PlatformJZGoogleLoginUtils.launchSignIn((PlatformJZGoogleLoginUtils) this.target, (WeakReference) this.activityRef, this.token, (WeakReference) this.loginRef, (Context) this.context);
                return;
        }
    }
}
