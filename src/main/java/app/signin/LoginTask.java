package app.signin;

import android.app.Activity;
import android.content.Context;

import app.auth.res.StringIds;
import com.jz.common.cache.CacheManager;
import com.jz.platform.jz.login.ui.activity.ErrorToaster;
import util.ResourceUtils;

import java.lang.ref.WeakReference;

public final class LoginTask implements Runnable {
    // 0: report sign-in timeout, 1: launch the sign-in intent, 2: refresh a cache entry
    public final int mode;
    public final Object owner;
    public final Object activityRef;
    public final long requestTime;
    public final Object fallbackRef;
    public final Object context;

    /**
     * Cache mode reuses the generic fields for the key, group and subKey strings.
     */
    public LoginTask(long requestTime, CacheManager owner, String key, String group, String subKey) {
        this.mode = 2;
        this.requestTime = requestTime;
        this.owner = owner;
        this.activityRef = key;
        this.fallbackRef = group;
        this.context = subKey;
    }

    /**
     * Only modes 0 and 1 suit this constructor; any other value reaches the cache branch and fails
     * its casts.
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
                String msg = ResourceUtils.getString((Context) this.context, StringIds.google_login_authorization_timeout);
                WeakReference activityRef = (WeakReference) this.activityRef;
                WeakReference fallbackRef = (WeakReference) this.fallbackRef;
                // The error is shown only if the helper still hands back a toaster for this
                // request.
                ErrorToaster toaster = helper.takeActivityIfValid(activityRef, this.requestTime, fallbackRef);
                if (toaster != null) {
                    toaster.showError(msg);
                }
                return;
            }
            case 1: {
                GoogleSignInHelper helper = (GoogleSignInHelper) owner;
                WeakReference activityRef = (WeakReference) this.activityRef;
                // The activity is read before the check; the check uses the same reference and
                // request time.
                Activity activity = (Activity) activityRef.get();
                long requestTime = this.requestTime;
                if (helper.isActivityValid(activityRef, requestTime)) {
                    try {
                        // 31745 is the request code of the sign-in activity result
                        activity.startActivityForResult(helper.signInClient.getSignInIntent(), 31745);
                    } catch (Exception e) {
                        String msg = ResourceUtils.getString((Context) this.context, StringIds.google_login_authorization_failed);
                        ErrorToaster toaster = helper.takeActivityIfValid(activityRef, requestTime, (WeakReference) this.fallbackRef);
                        if (toaster != null) {
                            toaster.showError(msg);
                        }
                    }
                }
                return;
            }
            // Every mode except 0 and 1 is treated as a cache refresh and expects the String
            // fields from the first constructor.
            default: {
                long requestTime = this.requestTime;
                CacheManager cacheManager = (CacheManager) owner;
                String key = (String) this.activityRef;
                String group = (String) this.fallbackRef;
                String subKey = (String) this.context;
                // A request id that is no longer current drops the task, so stale refreshes never
                // write.
                if (requestTime == cacheManager.currentRequestId) {
                    boolean stored;
                    // Entry creation and insertion happen together under the cache manager's lock.
                    synchronized (cacheManager.lock) {
                        stored = cacheManager.addEntry(cacheManager.createEntry(key, group, subKey));
                    }
                    if (stored) {
                        // Dispatched outside the lock, and only when the entry was actually
                        // stored.
                        CacheManager.dispatchEvent(40, requestTime, null, cacheManager, key, group, subKey);
                    }
                }
            }
        }
    }
}
