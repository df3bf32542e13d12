/*
 * Bridges a Kotlin two-argument callback to java.util.function.BiConsumer, the type
 * CompletableFuture.whenComplete takes; the callback's return value is discarded.
 */
package com.jz.common.cache;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

/**
 * Adapts a two-argument Kotlin callback to a BiConsumer.
 */
public final class ResultConsumer implements BiConsumer<Object, Object> {
    public final int kind;
    public final Function2 consumer;

    public ResultConsumer(Function2 consumer, int kind) {
        this.kind = kind;
        this.consumer = consumer;
    }

    @Override
    public void accept(Object first, Object second) {
        // Kinds 0 to 2 cast to LoadCompletionHandler and every other kind to
        // StreamCompletionHandler; a wrong pairing throws ClassCastException.
        switch (kind) {
            case 0:
            case 1:
            case 2:
                ((LoadCompletionHandler) consumer).invoke(first, second);
                return;
            default:
                ((StreamCompletionHandler) consumer).invoke(first, second);
                return;
        }
    }
}
