package com.jz.common.cache;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Lazily resolves whether debug logging is enabled for the image cache.
 */
public abstract class CacheDebugHolder {
    /**
     * Computed once on first access, then reused as a boxed Boolean.
     */
    public static final Lazy<Object> INSTANCE = LazyKt.lazy(new TimestampOrDebugSupplier(1));
}
