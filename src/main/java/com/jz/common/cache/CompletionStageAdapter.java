/*
 * Wraps one of two retry functions as a java.util.function.Function returning a CompletionStage,
 * the shape thenCompose-style chaining takes; kind picks the cast used when applying.
 */
package com.jz.common.cache;

import java.util.concurrent.CompletionStage;
import java.util.function.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a retry load function to java.util.function.Function.
 */
public final class CompletionStageAdapter implements Function<Object, CompletionStage<?>> {
    public final int kind;
    public final Function1 function;

    public CompletionStageAdapter(Function1<?, ?> function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public CompletionStage<?> apply(Object input) {
        // Kind 0 expects a RetryLoadFunction and any other kind a FixedRetryLoadFunction, so a
        // mismatched pair throws ClassCastException.
        switch (kind) {
            case 0:
                return (CompletionStage<?>) ((RetryLoadFunction)function).invoke(input);
            case 1:
            default:
                return (CompletionStage<?>) ((FixedRetryLoadFunction)function).invoke(input);
        }
    }
}
