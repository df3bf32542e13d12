/*
 * Handle whose close removes one callback from a DesktopArtworkCache's per-key callback sets while
 * holding the cache's lock.
 */
package com.eldarex.main.data.repository;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class ListenerRegistration implements AutoCloseable {
    public final DesktopArtworkCache cache;
    public final int key;
    public final Function0 callback;

    @Override
    public final void close() {
        synchronized (this.cache.lock) {
            Set callbacks = (Set) this.cache.callbacks.get(key);
            // A second close, or a close after the key is gone, finds null or no match and changes
            // nothing.
            if (callbacks != null) {
                callbacks.remove(callback);
                // Dropping the empty set keeps the map from holding keys that have no listeners.
                if (callbacks.isEmpty()) {
                    this.cache.callbacks.remove(Integer.valueOf(key));
                }
            }
        }
    }

    public ListenerRegistration(DesktopArtworkCache cache, int key, Function0 callback) {
        this.cache = cache;
        this.key = key;
        this.callback = callback;
    }
}
