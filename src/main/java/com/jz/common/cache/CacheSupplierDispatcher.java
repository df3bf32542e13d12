/*
 * Stateless supplier that returns either whether image tracing is enabled or the disk cache's
 * current time in milliseconds, boxed.
 */
package com.jz.common.cache;

import kotlin.jvm.functions.Function0;

public final class CacheSupplierDispatcher implements Function0 {
    public final int selector;

    public CacheSupplierDispatcher(final int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return ImageTrace.isTraceEnabled();
            }
            default: {
                // Any selector other than 0 reads the clock, so an unexpected selector still
                // yields a value.
                return DiskReadCache.nowMillis();
            }
        }
    }
}
