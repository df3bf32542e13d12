package com.jz.common.network;

import java.io.IOException;

/**
 * Marker IOException for original-language network failures.
 */
public final class OriginalLanguageIOException extends IOException {
    /**
     * Keeps the underlying cause so the original failure stays visible.
     */
    public OriginalLanguageIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
