/*
 * Holds a request's start time, which is the queued time given at construction until
 * markDispatched replaces it with elapsedRealtime.
 */
package com.lorranex.cloudgame.common.network;

import android.os.SystemClock;

public final class ComRequestTiming
{
    private volatile long startedAt;

    public ComRequestTiming(long queuedAt)
    {
        this.startedAt = queuedAt;
    }

    public void markDispatched()
    {
        this.startedAt = SystemClock.elapsedRealtime();
    }

    public long startedAt()
    {
        return startedAt;
    }
}
