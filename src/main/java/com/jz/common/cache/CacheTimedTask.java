/*
 * Runnable that carries one target and a timestamp and, when run, passes both to a timeout or
 * delayed handler. The handlers live in the image store, the APK download loader, the key-mouse
 * game manager and the foreground socket manager. Keeping the long here lets the handler compare
 * it with later state. Only the selector decides the target's expected type.
 */
package com.jz.common.cache;

import com.lorranex.cloudgame.common.upgrade.ComDownLoadApkLoader;
import com.lorranex.cloudgame.game.manager.GameHandlerByKeyMouseManager;
import com.lorranex.cloudgame.heartbeat.ForegroundSocketManager;
import com.lorranex.cloudgame.heartbeat.SocketIdentity;

public final class CacheTimedTask implements Runnable {
    public final int selector;
    public final Object target;
    /**
     * Captured when the task is built, not when it runs, so a delay between scheduling and running
     * is visible to the handler.
     */
    public final long time;

    public CacheTimedTask(final Object target, final long time, final int selector) {
        this.selector = selector;
        this.target = target;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0: {
                UnifiedImageStore.onTimedTask((UnifiedImageStore) this.target, this.time);
                break;
            }
            case 1: {
                final long time = this.time;
                // The loader can use this time to tell whether the timeout belongs to the current
                // download.
                ComDownLoadApkLoader.updateTimeoutTask((ComDownLoadApkLoader) this.target, time);
                break;
            }
            case 2: {
                GameHandlerByKeyMouseManager.runRestoreControlLayout((GameHandlerByKeyMouseManager) this.target, this.time);
                break;
            }
            default: {
                final long time2 = this.time;
                // The target is a socket identity and not a manager; the manager's static method
                // is called with it.
                ForegroundSocketManager.handshakeExpired((SocketIdentity) this.target, time2);
            }
        }
    }
}
