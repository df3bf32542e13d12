/*
 * Captures a load's arguments and, when invoked with any input, calls CacheManager.fetchEntry
 * again with the same url, key, timestamp, tag and LoadState but one retry fewer.
 */
package com.jz.common.cache;

import kotlin.jvm.functions.Function1;

import loading.LoadState;

/**
 * Retries the load with one attempt fewer.
 */
public final class RetryLoadFunction implements Function1 {
    public final CacheManager cache;
    public final String url;
    public final String cacheKey;
    public final long timestamp;
    public final String tag;
    public final int retries;
    public final LoadState state;

    /**
     * Parameter order differs from field order: retries, timestamp and state come first.
     */
    public RetryLoadFunction(
            int retries,
            long timestamp,
            LoadState state,
            CacheManager cache,
            String url,
            String cacheKey,
            String tag) {
        this.cache = cache;
        this.url = url;
        this.cacheKey = cacheKey;
        this.timestamp = timestamp;
        this.tag = tag;
        this.retries = retries;
        this.state = state;
    }

    @Override
    public Object invoke(Object ignored) {
        // Example: created with retries = 3, the next fetchEntry call receives 2.
        return cache.fetchEntry(url, cacheKey, timestamp, tag, retries - 1, state);
    }
}
