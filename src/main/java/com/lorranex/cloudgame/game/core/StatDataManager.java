/*
 * Lazily created singleton; each stat() covers the time since the previous call, or since
 * construction for the first call, and clears the counters it used.
 */
package com.lorranex.cloudgame.game.core;

import java.util.Locale;

/**
 * Stream statistics: the socket, dispatch and decode threads add to {@link #data}; {@link #stat()}
 * turns what was counted since the previous call into frames per second and download speed.
 */
public class StatDataManager {

    public static class Data {
        public long bytes;
        public int delay;
        public int recieveFrames;
        public int renderFrames;

        public void reset() {
            bytes = 0;
            delay = 0;
            recieveFrames = 0;
            renderFrames = 0;
        }
    }

    public static class Stat {
        public int fps;
        public int delay;
        public String flowrate;
        public String unit;
    }

    private static StatDataManager instance;
    public final Data data = new Data();
    private long lastStat = System.currentTimeMillis();

    public static synchronized StatDataManager getInstance() {
        if (instance == null) {
            instance = new StatDataManager();
        }
        return instance;
    }

    public synchronized Stat stat() {
        long now = System.currentTimeMillis();
        // At least 1 ms, so two calls in the same millisecond do not divide by zero.
        double seconds = Math.max(now - lastStat, 1) / 1000.0;
        lastStat = now;
        Stat stat = new Stat();
        // Example: 90 rendered frames over 1500 ms give 60 fps; 3,145,728 bytes over the same time
        // give 2048 KB/s, which is shown as 2.0 MB/s.
        stat.fps = (int) Math.round(data.renderFrames / seconds);
        // delay is copied but not cleared, so it keeps the last value written.
        stat.delay = data.delay;
        double kb = data.bytes / 1024.0 / seconds;
        stat.unit = kb >= 1024 ? "MB/s" : "KB/s";
        stat.flowrate = String.format(Locale.US, "%.1f", kb >= 1024 ? kb / 1024 : kb);
        data.bytes = 0;
        // recieveFrames is cleared with the other counters, although stat() does not report it.
        data.recieveFrames = 0;
        data.renderFrames = 0;
        return stat;
    }
}
