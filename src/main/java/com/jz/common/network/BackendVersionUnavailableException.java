package com.jz.common.network;

import java.io.IOException;

/**
 * Thrown when the service configuration is unavailable; the request may be retried.
 */
public final class BackendVersionUnavailableException extends IOException {
    /**
     * As an IOException, it is caught by any handler of I/O failures.
     */
    public BackendVersionUnavailableException() {
        super("Service configuration is unavailable. Please retry.");
    }
}
