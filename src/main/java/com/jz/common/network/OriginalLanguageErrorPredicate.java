/*
 * Stateless predicate, shared through INSTANCE, that returns true only when its argument is an
 * OriginalLanguageIOException; null yields false.
 */
package com.jz.common.network;

import kotlin.jvm.functions.Function1;

/**
 * Tells whether a value is an OriginalLanguageIOException.
 */
public final class OriginalLanguageErrorPredicate implements Function1 {
    public static final OriginalLanguageErrorPredicate INSTANCE = new OriginalLanguageErrorPredicate();

    @Override
    public Object invoke(Object value) {
        return value instanceof OriginalLanguageIOException;
    }
}
