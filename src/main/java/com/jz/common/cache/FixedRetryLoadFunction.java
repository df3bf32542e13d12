/*
 * Captures a load's arguments so that, when invoked with any input, it calls
 * CacheManager.fetchEntry again with the same url, key, timestamp, tag and LoadState and a retry
 * count of 3.
 */
package com.jz.common.cache;

import kotlin.jvm.functions.Function1;

import loading.LoadState;

/**
 * Restarts the load with a budget of three attempts.
 */
public final class FixedRetryLoadFunction implements Function1 {
    public final CacheManager owner;
    public final String url;
    public final String cacheKey;
    public final long timestamp;
    public final String tag;
    public final LoadState state;

    public FixedRetryLoadFunction(CacheManager owner, String url, String cacheKey, long timestamp, String tag,
                           LoadState state) {
        this.owner = owner;
        this.url = url;
        this.cacheKey = cacheKey;
        this.timestamp = timestamp;
        this.tag = tag;
        this.state = state;
    }

    @Override
    public Object invoke(Object ignored) {
        // Unlike RetryLoadFunction, the count never depends on an earlier value.
        return owner.fetchEntry(url, cacheKey, timestamp, tag, 3, state);
    }
}
