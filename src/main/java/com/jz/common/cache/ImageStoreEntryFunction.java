/*
 * Captures the context of one store lookup, including the attempt count, so the resolved entry can
 * be handled with the original key, timestamp, tag and consumer.
 */
package com.jz.common.cache;

import kotlin.jvm.functions.Function1;

public final class ImageStoreEntryFunction implements Function1 {
    public final UnifiedImageStore store;
    public final String key;
    public final String secondaryKey;
    public final long timestamp;
    public final String tag;
    /**
     * Sent to the store with the entry, letting the store tell retries apart; this class never
     * changes it.
     */
    public final int attempt;
    public final UnifiedImageStore.ReadConsumer consumer;

    public ImageStoreEntryFunction(final UnifiedImageStore store, final String key, final String secondaryKey, final long timestamp, final String tag, final int attempt, final UnifiedImageStore.ReadConsumer consumer) {
        this.secondaryKey = secondaryKey;
        this.timestamp = timestamp;
        this.store = store;
        this.key = key;
        this.tag = tag;
        this.attempt = attempt;
        this.consumer = consumer;
    }

    @Override
    public final Object invoke(final Object o) {
        // The invocation argument must be an entry; any other type fails the cast before the store
        // is called.
        return UnifiedImageStore.onEntryResolved(this.store, this.key, this.secondaryKey, this.timestamp, this.tag, this.attempt, this.consumer, (UnifiedImageStore.Entry) o);
    }
}
