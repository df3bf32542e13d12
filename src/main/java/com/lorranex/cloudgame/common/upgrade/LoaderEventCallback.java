package com.lorranex.cloudgame.common.upgrade;

/**
 * Callback event that forwards to a loader report method.
 */
public final class LoaderEventCallback implements ComDownLoadApkLoader.CallbackEvent {
    /** Selects which loader report method is called. */
    public final int mode;
    public final ComDownLoadApkLoader loader;

    public LoaderEventCallback(ComDownLoadApkLoader loader, int mode) {
        this.mode = mode;
        this.loader = loader;
    }

    @Override
    public final void accept(ComDownLoadApkListener listener) {
        // Mode 0 reports a download error. Every other value reports an install error.
        switch (mode) {
            case 0:
                ComDownLoadApkLoader.reportDownloadError(loader, listener);
                break;
            default:
                ComDownLoadApkLoader.reportInstallError(loader, listener);
                break;
        }
    }
}
