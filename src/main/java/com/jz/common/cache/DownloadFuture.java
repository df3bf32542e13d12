/*
 * A CompletableFuture for a cached file stream whose cancellation also flags the shared LoadState
 * and reports the load as finished to its CacheManager.
 */
package com.jz.common.cache;

import java.io.FileInputStream;
import java.util.concurrent.CompletableFuture;

import loading.LoadState;

/**
 * Marks the shared load state as cancelled when this future is cancelled.
 */
public final class DownloadFuture extends CompletableFuture<FileInputStream> {
    public final CacheManager owner;
    public final LoadState state;

    public DownloadFuture(CacheManager owner, LoadState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set under the owner's lock, before super.cancel runs.
        synchronized (owner.lock) {
            state.cancelled = true;
        }

        boolean cancelled = super.cancel(mayInterruptIfRunning);
        // Runs whether or not super.cancel succeeded.
        owner.markFinished(state, true);
        return cancelled;
    }
}
