/*
 * Receives the (stream, error) pair from an async open and hands it, with the captured open
 * result, to the store.
 */
package com.jz.common.cache;

import java.io.FileInputStream;

import kotlin.jvm.functions.Function2;

public final class ImageStoreReadHandler implements Function2 {
    /**
     * Ties this callback to one open request so the outcome is delivered to that request.
     */
    public final UnifiedImageStore$openAsync$result$1 openResult;

    public ImageStoreReadHandler(final UnifiedImageStore$openAsync$result$1 openResult) {
        this.openResult = openResult;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final FileInputStream stream = (FileInputStream) o;
        final Throwable error = (Throwable) o2;
        // Either value may be null depending on whether opening succeeded; both are passed
        // through.
        return UnifiedImageStore.onOpenAsyncResult(this.openResult, stream, error);
    }
}
