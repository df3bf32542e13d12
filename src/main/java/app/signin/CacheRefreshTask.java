package app.signin;

import com.jz.common.cache.CacheManager;

/**
 * The cache-refresh runnable that the shrinker merged into LoginTask as its mode 2, kept apart.
 * Nothing constructs it, and its com.jz.common.cache.CacheManager exists nowhere, so it stays out
 * of the build (see build/out-of-build/shared.txt).
 */
public final class CacheRefreshTask implements Runnable {
    public final long requestTime;
    public final Object owner;
    public final Object activityRef;
    public final Object fallbackRef;
    public final Object context;

    /**
     * Cache mode reuses the generic fields for the key, group and subKey strings.
     */
    public CacheRefreshTask(long requestTime, CacheManager owner, String key, String group, String subKey) {
        this.requestTime = requestTime;
        this.owner = owner;
        this.activityRef = key;
        this.fallbackRef = group;
        this.context = subKey;
    }

    @Override
    public final void run() {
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
