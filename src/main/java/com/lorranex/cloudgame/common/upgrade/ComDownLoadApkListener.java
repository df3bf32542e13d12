/*
 * Declares the callbacks a download reports through: byte and progress updates, status labels, and
 * optional completion, failure and cancellation events.
 */
package com.lorranex.cloudgame.common.upgrade;

public interface ComDownLoadApkListener {
    void onDownLoadApkSize(int completeSize, int progress);
    void onDownloadStatus(String status);

    default void onDownloadComplete(String filePath) {}
    default void onDownloadFailure(String error) {}
    default void onDownloadCancelled() {}
}
