/*
 * Runnable that triggers a flush of the store's pending work.
 */
package com.jz.common.cache;

public final class ImageStoreFlushTask implements Runnable {
    @Override
    public final void run() {
        UnifiedImageStore.flushPending();
    }
}
