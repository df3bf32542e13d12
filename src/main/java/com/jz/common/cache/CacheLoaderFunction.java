/*
 * Wraps one captured object as a one-argument Kotlin function and routes the argument by selector.
 * The routes cover a loader binding's store-key change, delivery of an opened stream to a data
 * callback, and cached-file lookup by context.
 */
package com.jz.common.cache;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

import kotlin.jvm.functions.Function1;

public final class CacheLoaderFunction implements Function1 {
    public final int selector;
    public final Object target;

    public CacheLoaderFunction(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.selector) {
            case 0: {
                final String s = (String) o;
                return UnifiedImageLoader.Binding.onStoreKeyChanged((UnifiedImageLoader.Binding) this.target, s);
            }
            case 1: {
                final InputStream inputStream = (InputStream) o;
                // The stream goes to the data callback stored as target, so the target must be a
                // DataFetcher.DataCallback for this route.
                return CachedImageLoader$buildLoadData$1.deliverData((DataFetcher.DataCallback) this.target, inputStream);
            }
            default: {
                final String s = (String) o;
                // Selector 2 or any other value treats the target as a Context.
                return ImageCachePolicy.findCachedFile((Context) this.target, s);
            }
        }
    }
}
