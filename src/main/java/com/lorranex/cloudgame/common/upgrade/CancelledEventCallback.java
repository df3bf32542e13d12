package com.lorranex.cloudgame.common.upgrade;

/**
 * Callback event that reports a cancelled download.
 */
public final class CancelledEventCallback implements ComDownLoadApkLoader.CallbackEvent {
    /**
     * Only signals cancellation and carries no data.
     */
    @Override public final void accept(ComDownLoadApkListener listener) {
        listener.onDownloadCancelled();
    }
}
