package com.jz.platform.jz.login.google;

import android.content.Context;

import com.jz.common.cache.UnifiedImageStore;

import java.lang.ref.WeakReference;

/**
 * One Runnable serves several deferred tasks. mode selects the task, and the Object fields are
 * cast back in run, so each mode must be built by its matching constructor.
 */
public final class GoogleLoginRunnable implements Runnable {
    // 0: login timeout, 1: launch the sign-in screen, otherwise: image store task
    public final int mode;
    public final long token;
    public final Object target;
    public final Object activityRef;
    public final Object loginRef;
    public final Object context;

    /**
     * Always mode 2. The three strings travel in the activityRef, loginRef and context fields.
     */
    public GoogleLoginRunnable(long token, UnifiedImageStore target, String activityRef, String loginRef, String context) {
        this.mode = 2;
        this.token = token;
        this.target = target;
        this.activityRef = activityRef;
        this.loginRef = loginRef;
        this.context = context;
    }

    /**
     * Only modes 0 and 1 fit these arguments. Any other value reaches the image-store branch,
     * whose casts do not match these types.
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
            default:
                UnifiedImageStore.runDeferred(this.token, (UnifiedImageStore) this.target, (String) this.activityRef, (String) this.loginRef, (String) this.context);
                break;
        }
    }
}
