/*
 * Reads the stored analytics user ID from the default shared preferences into the static userId
 * field, skipping the read once the volatile loaded flag is set.
 */
package app.identity;

import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class UserIdCache {
    public static String userId;
    public static volatile boolean loaded;
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public static void loadUserId() {
        if (loaded) {
            return;
        }
        lock.writeLock().lock();
        try {
            // Rechecked under the write lock so threads that waited behind the first loader do not
            // read preferences again.
            if (loaded) {
                return;
            }
            userId = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                    .getString("com.facebook.appevents.AnalyticsUserIDStore.userID", null);
            loaded = true;
        } finally {
            lock.writeLock().unlock();
        }
    }
}
