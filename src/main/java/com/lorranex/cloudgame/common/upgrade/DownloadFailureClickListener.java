package com.lorranex.cloudgame.common.upgrade;

import com.lorranex.cloudgame.alertview.OnItemClickListener;

/**
 * Shared callback: a loader status event for a String target, or the
 * download failure dialog click for a ComDownLoadApkUtils target.
 */
public final class DownloadFailureClickListener implements ComDownLoadApkLoader.CallbackEvent, OnItemClickListener {
    public final Object target;

    public DownloadFailureClickListener(Object target) {
        this.target = target;
    }

    @Override
    public void accept(ComDownLoadApkListener listener) {
        // Here the target must be a String, or the cast throws ClassCastException.
        listener.onDownloadStatus((String) target);
    }

    /**
     * Here the target must be a ComDownLoadApkUtils.
     */
    @Override
    public void onItemClick(Object o, int position) {
        ((ComDownLoadApkUtils) target).handleRetryClick(o, position);
    }
}
