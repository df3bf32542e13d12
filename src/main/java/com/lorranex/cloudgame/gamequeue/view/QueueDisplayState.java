/*
 * Shared display rules for queue screens: turning a count ahead into a rank, trimming text that
 * may be null, and finding a configured queue type name.
 */
package com.lorranex.cloudgame.gamequeue.view;

import com.lorranex.cloudgame.gamequeue.net.model.GameQueueSpeedUpType;

import java.util.List;

/**
 * Small presentation rules shared by queue surfaces.
 */
public final class QueueDisplayState {
    private QueueDisplayState() {
    }

    public static long rankFromAhead(long ahead) {
        if (ahead < 0L) return -1L;
        // Long.MAX_VALUE is returned unchanged, since adding one would overflow to a negative
        // rank.
        if (ahead == Long.MAX_VALUE) return Long.MAX_VALUE;
        return ahead + 1L;
    }

    public static String estimate(String raw) {
        return raw == null ? "" : raw.trim();
    }

    /**
     * Returns the trimmed name of the first type whose fast type equals fastType and whose name is
     * not blank; null entries and null fast types are skipped, and a null list or no match gives
     * an empty string.
     */
    public static String configuredQueueName(int fastType, List<GameQueueSpeedUpType> configuredTypes) {
        if (configuredTypes == null) return "";
        for (GameQueueSpeedUpType type : configuredTypes) {
            if (type != null && type.getFast_type() != null
                    && type.getFast_type() == fastType) {
                String name = estimate(type.getFast_name());
                if (!name.isEmpty()) return name;
            }
        }
        return "";
    }
}
