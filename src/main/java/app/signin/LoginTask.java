/*
 * Runnable built for GoogleSignInHelper around one sign-in attempt, identified by an activity
 * reference and a request time. Mode 0 shows a localized timeout error through the ErrorToaster
 * the helper returns. Mode 1 starts the Google sign-in intent from the activity if the helper
 * still judges the attempt valid, and shows a localized failure message when launching throws.
 */
package app.signin;

import android.app.Activity;
import android.content.Context;

import app.auth.res.StringIds;
import app.browse.AppLanguage;
import com.jz.platform.jz.login.ui.activity.ErrorToaster;

import java.lang.ref.WeakReference;

public final class LoginTask implements Runnable {
    // 0: report sign-in timeout, 1: launch the sign-in intent (the cache-refresh mode 2 stands in CacheRefreshTask)
    public final int mode;
    /**
     * Held as Object and cast to GoogleSignInHelper in both modes.
     */
    public final Object owner;
    public final Object activityRef;
    /**
     * Passed with activityRef to isActivityValid and takeActivityIfValid, which decide whether
     * this attempt may still act.
     */
    public final long requestTime;
    public final Object fallbackRef;
    public final Object context;

    /**
     * Only modes 0 and 1 suit this constructor; any other value does nothing.
     */
    public LoginTask(GoogleSignInHelper helper, WeakReference activityRef, long requestTime, WeakReference fallbackRef, Context context, int mode) {
        this.mode = mode;
        this.owner = helper;
        this.activityRef = activityRef;
        this.requestTime = requestTime;
        this.fallbackRef = fallbackRef;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                GoogleSignInHelper helper = (GoogleSignInHelper) owner;
                String msg = AppLanguage.INSTANCE.wrapWithLocale((Context) this.context).getString(StringIds.google_login_authorization_timeout);
                WeakReference activityRef = (WeakReference) this.activityRef;
                WeakReference fallbackRef = (WeakReference) this.fallbackRef;
                // When the helper returns no toaster, the timeout message is not shown.
                ErrorToaster toaster = helper.takeActivityIfValid(activityRef, this.requestTime, fallbackRef);
                if (toaster != null) {
                    toaster.showError(msg);
                }
                return;
            }
            case 1: {
                GoogleSignInHelper helper = (GoogleSignInHelper) owner;
                WeakReference activityRef = (WeakReference) this.activityRef;
                // Read before the validity check, but the activity is only used once
                // isActivityValid returns true.
                Activity activity = (Activity) activityRef.get();
                long requestTime = this.requestTime;
                if (helper.isActivityValid(activityRef, requestTime)) {
                    try {
                        // 31745 is the request code of the sign-in activity result
                        activity.startActivityForResult(helper.getSignInClient().getSignInIntent(), 31745);
                    } catch (Exception e) {
                        // Any exception from getting the client, building the intent or starting
                        // the activity ends here and becomes the authorization-failed message.
                        String msg = AppLanguage.INSTANCE.wrapWithLocale((Context) this.context).getString(StringIds.google_login_authorization_failed);
                        ErrorToaster toaster = helper.takeActivityIfValid(activityRef, requestTime, (WeakReference) this.fallbackRef);
                        if (toaster != null) {
                            toaster.showError(msg);
                        }
                    }
                }
                return;
            }
        }
    }
}
