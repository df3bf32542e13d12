/*
 * Holds a weakly referenced activity with its session ID and start time; synchronized checks treat
 * session ID 0 as no session, so it never matches, and compare the activity by identity.
 */
package app.signin;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivitySessionHolder {
    public WeakReference activityRef;
    public long sessionId;
    public long startTime;

    public final synchronized boolean matchesSession(Activity activity, long sessionId) {
        return sessionId != 0 && this.sessionId == sessionId && activityRef.get() == activity;
    }

    public final synchronized long getSessionIdFor(Activity activity) {
        return (sessionId != 0 && activityRef.get() == activity) ? sessionId : 0L;
    }
}
