/*
 * Runs one of two jobs for an Activity, picked by the action code: 0 hands the activity to
 * ActivityManager.runQueuedNotification, and any other value recreates it. Recreation checks the
 * SDK level and the reflective handles held in RecreatorReflection. It drops back to
 * Activity.recreate whenever a handle, the activity token or the main-thread object is missing, or
 * whenever a reflective step throws. On the reflective path a RecreateLifecycleCallbacks is
 * registered on the Application, and two tasks are posted to the shared main Handler, one before
 * and one after the relaunch or recreate.
 */
package com.lorranex.cloudgame.gamequeue.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import java.lang.reflect.Method;

import kotlinx.coroutines.internal.f_2;

import recreator.RecreateLifecycleCallbacks;
import recreator.RecreatorReflection;

public final class ActivityRecreator implements Runnable {
    public final int action;
    public final Activity activity;

    public ActivityRecreator(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.activity;
        int action = this.action;
        switch (action) {
            case 0:
                ActivityManager.runQueuedNotification(activity);
                return;
            default:
                boolean isApi26 = true;
                int useRelaunch = 0;
                // A finishing activity is left alone, so nothing is recreated for an activity that
                // is already on its way out.
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        activity.recreate();
                        return;
                    }
                    if (sdk != 26) {
                        isApi26 = false;
                    }
                    // useRelaunch is set only on API 26 and 27. For example, SDK 27 makes isApi26
                    // false but still sets useRelaunch to 1, while SDK 24 leaves it at 0 and later
                    // calls recreate inside the callback wrapping.
                    if (isApi26 || sdk == 27) {
                        useRelaunch = 1;
                    }
                    Method method = RecreatorReflection.requestRelaunchMethod;
                    // On 26 and 27 the relaunch path needs the reflected method, so without it the
                    // plain recreate is the only option.
                    if (useRelaunch != 0 && method == null) {
                        activity.recreate();
                        return;
                    }
                    if (RecreatorReflection.performStopMethod == null && RecreatorReflection.performStopLegacyMethod == null) {
                        activity.recreate();
                        return;
                    }
                    // Any failure on the reflective path falls back to a plain recreate.
                    try {
                        Object token = RecreatorReflection.tokenField.get(activity);
                        if (token == null) {
                            activity.recreate();
                            return;
                        }
                        Object mainThread = RecreatorReflection.mainThreadField.get(activity);
                        if (mainThread == null) {
                            activity.recreate();
                            return;
                        }
                        Application application = activity.getApplication();
                        RecreateLifecycleCallbacks callbacks = new RecreateLifecycleCallbacks(activity);
                        application.registerActivityLifecycleCallbacks(callbacks);
                        Handler handler = RecreatorReflection.mainHandler;
                        handler.post(new f_2(8, callbacks, token, false));
                        try {
                            if (useRelaunch != 0) {
                                method.invoke(mainThread, token, null, null, Integer.valueOf(0), Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                            } else {
                                activity.recreate();
                            }
                        } finally {
                            // The finally block posts the second task even when invoke throws;
                            // that exception then reaches the outer catch, which recreates the
                            // activity.
                            handler.post(new f_2(9, application, callbacks, false));
                        }
                        return;
                    } catch (Throwable th) {
                        // handled by the plain recreate below
                    }
                    activity.recreate();
                    return;
                }
                return;
        }
    }
}
