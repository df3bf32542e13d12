/*
 * Completion callback that moves a stream load's outcome into a DownloadFuture: an error completes
 * it exceptionally, otherwise the stream becomes its value.
 */
package com.jz.common.cache;

import java.io.FileInputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StreamCompletionHandler implements Function2 {
    public final DownloadFuture future;

    public StreamCompletionHandler(DownloadFuture future) {
        this.future = future;
    }

    @Override
    public Object invoke(Object stream, Object errorObject) {
        FileInputStream cachedStream = (FileInputStream)stream;
        Throwable error = (Throwable)errorObject;

        if (error != null) {
            future.completeExceptionally(error);
        } else if (!future.complete(cachedStream) && cachedStream != null) {
            // complete returned false, so the future was already done or cancelled and no one will
            // read this stream; it is closed here and close errors are ignored.
            try {
                cachedStream.close();
            } catch (IOException ignored) {
            }
        }

        return Unit.INSTANCE;
    }
}
