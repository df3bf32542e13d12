/*
 * A Runnable whose run does nothing, for callers that require one.
 */
package com.jz.common.cache;

public final class NoOpRunnable implements Runnable {
    @Override
    public void run() {
    }
}
