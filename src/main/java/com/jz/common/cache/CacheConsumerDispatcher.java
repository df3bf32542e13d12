/*
 * Adapts a stored Kotlin two-argument function to a Java BiConsumer for image-cache completion
 * callbacks. The selector chooses which static relay receives the function and the two values, and
 * any result is dropped.
 */
package com.jz.common.cache;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

public final class CacheConsumerDispatcher implements BiConsumer {
    public final int selector;
    /**
     * Typed as Function2 but cast per route to CacheReadCallback or ImageStoreReadHandler, both of
     * which implement Function2.
     */
    public final Function2 function;

    public CacheConsumerDispatcher(final Function2 function, final int selector) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final void accept(final Object o, final Object o2) {
        switch (this.selector) {
            case 0: {
                CachedImageLoader$buildLoadData$1.invokeFunction2((CacheReadCallback) this.function, o, o2);
                return;
            }
            case 1: {
                UnifiedImageStore.deliverCompletion((CacheReadCallback) this.function, o, o2);
                return;
            }
            case 2: {
                UnifiedImageStore.relayCompletion((CacheReadCallback) this.function, o, o2);
                return;
            }
            default: {
                // Selector 3 and any other value require an ImageStoreReadHandler; a
                // CacheReadCallback here would fail the cast.
                UnifiedImageStore.relayOpenCompletion((ImageStoreReadHandler) this.function, o, o2);
                return;
            }
        }
    }
}
