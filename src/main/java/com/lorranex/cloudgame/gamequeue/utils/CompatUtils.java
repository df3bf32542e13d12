/*
 * Holds static wrappers around framework calls added in API level 29 (transition visibility, trace
 * counters, styleable attribute data and TLS session tickets), so callers must guard them with
 * their own SDK checks.
 */
package com.lorranex.cloudgame.gamequeue.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.ssl.SSLSockets;
import android.os.Trace;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import javax.net.ssl.SSLSocket;

public abstract class CompatUtils {
    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void setTraceCounter(long value) {
        Trace.setCounter("RenderWindow", value);
    }

    /**
     * Passes 0 as defStyleAttr so only the style resource is recorded; the AtOffset variant does
     * the opposite, passing defStyleAttr and 0 for defStyleRes.
     */
    public static void saveStyleableData(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleRes) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, defStyleRes);
    }

    public static void saveStyleableDataAtOffset(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, 0);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
