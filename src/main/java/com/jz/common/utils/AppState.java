/*
 * Process-wide static holder with no instances. It keeps two concurrent maps, an initialized flag,
 * the current Activity and an ActivityTracker, all shared by every caller.
 */
package com.jz.common.utils;

import android.app.Activity;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AppState {
    public static final ConcurrentHashMap activeSessions = new ConcurrentHashMap();
    public static final ConcurrentHashMap pendingRequests = new ConcurrentHashMap();
    public static boolean initialized;
    public static Activity currentActivity;
    public static final ActivityTracker settings = new ActivityTracker();
}
