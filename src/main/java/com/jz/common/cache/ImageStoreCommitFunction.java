/*
 * Captures the context of one store write so that, once the commit step yields Unit, the store can
 * finish the request and notify the consumer.
 */
package com.jz.common.cache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageStoreCommitFunction implements Function1 {
    public final UnifiedImageStore store;
    public final String key;
    public final String secondaryKey;
    /**
     * Passed on unchanged; this class never reads or changes it.
     */
    public final long timestamp;
    public final String tag;
    public final UnifiedImageStore.ReadConsumer consumer;

    public ImageStoreCommitFunction(final UnifiedImageStore store, final String key, final String secondaryKey, final long timestamp, final String tag, final UnifiedImageStore.ReadConsumer consumer) {
        this.secondaryKey = secondaryKey;
        this.timestamp = timestamp;
        this.store = store;
        this.key = key;
        this.tag = tag;
        this.consumer = consumer;
    }

    @Override
    public final Object invoke(final Object o) {
        // The Unit argument only signals completion, and all meaningful data comes from the
        // captured fields.
        return UnifiedImageStore.onCommitted(this.store, this.key, this.secondaryKey, this.timestamp, this.tag, this.consumer, (Unit) o);
    }
}
