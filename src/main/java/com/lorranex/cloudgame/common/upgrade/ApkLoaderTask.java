/*
 * Holds a loader, a size and a payload so that a later run can call back into the loader. Mode 0
 * passes the payload as a callback event to dispatchEvent, and any other mode passes it as a File
 * to installApplication.
 */
package com.lorranex.cloudgame.common.upgrade;

import java.io.File;

/**
 * Runnable posted by ComDownLoadApkLoader.
 */
public final class ApkLoaderTask implements Runnable {
    /** 0: deliver a callback event; otherwise: handle a downloaded file. */
    public final int mode;
    public final ComDownLoadApkLoader loader;
    public final long size;
    public final Object payload;

    public ApkLoaderTask(ComDownLoadApkLoader loader, long size, Object payload, int mode) {
        this.mode = mode;
        this.loader = loader;
        this.size = size;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                loader.dispatchEvent(size, (ComDownLoadApkLoader.CallbackEvent) payload);
                break;
            // Every non-zero mode lands here, so the payload must then be a File or the cast
            // throws ClassCastException.
            default:
                loader.installApplication(size, (File) payload);
                break;
        }
    }
}
