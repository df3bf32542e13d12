/*
 * Thread factory whose kind chooses one fixed name for every thread it creates; all its threads
 * are daemons, so they do not keep the JVM alive.
 */
package com.jz.common.cache;

import java.util.concurrent.ThreadFactory;

/**
 * Creates named daemon threads for the shared image pipeline.
 */
public final class SharedImageThreadFactory implements ThreadFactory {
    public final int kind;

    public SharedImageThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        String name;

        // Kinds 0 to 3 map to the download, refresh, resolve and maintenance names; any other
        // value, negatives included, gets the index name.
        switch (kind) {
            case 0:
                name = "shared-image-download";
                break;
            case 1:
                name = "shared-image-refresh";
                break;
            case 2:
                name = "shared-image-resolve";
                break;
            case 3:
                name = "shared-image-maintenance";
                break;
            default:
                name = "shared-image-index";
                break;
        }

        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
