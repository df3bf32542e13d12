/*
 * Thread factory for the image store's worker pools; the selector fixes which kind of thread each
 * created thread is, from read, write, index, cleanup or callback.
 */
package com.jz.common.cache;

import java.util.concurrent.ThreadFactory;

public final class CacheThreadFactory implements ThreadFactory {
    public final int selector;

    public CacheThreadFactory(final int selector) {
        this.selector = selector;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        switch (this.selector) {
            case 0: {
                // The runnable is handed straight to the store's factory method, which decides the
                // thread's settings.
                return UnifiedImageStore.newReadThread(runnable);
            }
            case 1: {
                return UnifiedImageStore.newWriteThread(runnable);
            }
            case 2: {
                return UnifiedImageStore.newIndexThread(runnable);
            }
            case 3: {
                return UnifiedImageStore.newCleanupThread(runnable);
            }
            default: {
                // Selector 4 and any other value produce callback threads.
                return UnifiedImageStore.newCallbackThread(runnable);
            }
        }
    }
}
