/*
 * Bridges a Kotlin Function1 to java.util.function.Function so store commit and entry steps can be
 * chained with Java APIs.
 */
package com.jz.common.cache;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class CacheResultMapper implements Function {
    public final int selector;
    /**
     * Must be an ImageStoreCommitFunction for selector 0 and an ImageStoreEntryFunction otherwise,
     * or apply throws on the cast.
     */
    public final Function1 mapper;

    public CacheResultMapper(final int selector, final Function1 mapper) {
        this.selector = selector;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(final Object o) {
        switch (this.selector) {
            case 0: {
                return UnifiedImageStore.applyCommitFunction((ImageStoreCommitFunction) this.mapper, o);
            }
            default: {
                return UnifiedImageStore.applyEntryFunction((ImageStoreEntryFunction) this.mapper, o);
            }
        }
    }
}
