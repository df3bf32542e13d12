/*
 * Converts byte counts into a pending percentage that is capped at 99, and judges completion
 * separately.
 */
package com.lorranex.cloudgame.common.upgrade;

public final class DownloadProgress {

    private DownloadProgress() {
    }

    public static int pending(long downloadedBytes, long totalBytes) {
        if (totalBytes <= 0L) {
            return 0;
        }
        // 500 of 1000 bytes gives 50, while 1000 of 1000 still gives 99.
        return (int) Math.max(0L, Math.min(99L, downloadedBytes * 100L / totalBytes));
    }

    public static boolean complete(long downloadedBytes, long totalBytes) {
        return downloadedBytes > 0L && (totalBytes <= 0L || downloadedBytes == totalBytes);
    }
}
