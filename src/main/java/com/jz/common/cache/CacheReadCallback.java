/*
 * Receives a pair of (result, error) from a stream open or key operation and forwards it, with two
 * captured objects, to the matching completion handler. The first captured object is always the
 * owner whose handler runs, and the second is the consumer, data callback or key that the outcome
 * concerns. Either the result or the error may be the meaningful one, and each handler receives
 * both unchanged.
 */
package com.jz.common.cache;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileInputStream;

import kotlin.jvm.functions.Function2;

public final class CacheReadCallback implements Function2 {
    public final int selector;
    public final Object first;
    public final Object second;

    public CacheReadCallback(final Object first, final Object second, final int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.selector) {
            case 0: {
                final FileInputStream fileInputStream = (FileInputStream) o;
                final Throwable error = (Throwable) o2;
                // Both values are forwarded as given, so a null stream or null error reaches the
                // store's handler unfiltered.
                return UnifiedImageStore.onStreamOpened((UnifiedImageStore) this.first, (UnifiedImageStore.ReadConsumer) this.second, fileInputStream, error);
            }
            case 1: {
                final FileInputStream stream = (FileInputStream) o;
                final Throwable error = (Throwable) o2;
                // Here first must be the loader data object and second the Glide data callback
                // that the loaded stream is sent to.
                return CachedImageLoader$buildLoadData$1.onLoadResult((CachedImageLoader$buildLoadData$1) this.first, (DataFetcher.DataCallback) this.second, stream, error);
            }
            default: {
                // The key operation yields no value, so the first argument is only a completion
                // marker.
                final Void result = (Void) o;
                final Throwable error = (Throwable) o2;
                return UnifiedImageStore.onKeyOperationCompleted((UnifiedImageStore) this.first, (String) this.second, result, error);
            }
        }
    }
}
