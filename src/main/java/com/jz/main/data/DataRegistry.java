/*
 * Static holder for one SessionClearObserver, a mutable HistoryLaunchStore entry and a loaded
 * flag, shared process-wide.
 */
package com.jz.main.data;

public final class DataRegistry {
    public static final DataRegistry INSTANCE = new DataRegistry();
    public static final SessionClearObserver helper;
    public static HistoryLaunchStore.Entry store;
    public static boolean loaded;

    static {
        helper = new SessionClearObserver();
    }
}
