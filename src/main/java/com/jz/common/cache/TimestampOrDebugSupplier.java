/*
 * Zero-argument supplier: kind 0 returns System.currentTimeMillis as a Long, and any other kind
 * returns a Boolean telling whether the HyfunImage tag is loggable at DEBUG.
 */
package com.jz.common.cache;

import android.util.Log;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the current time (kind 0) or whether image debug logging is enabled.
 */
public final class TimestampOrDebugSupplier implements Function0<Object> {
    public final int kind;

    public TimestampOrDebugSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return System.currentTimeMillis();
            default:
                boolean enabled;
                try {
                    enabled = Log.isLoggable("HyfunImage", Log.DEBUG);
                } catch (Throwable throwable) {
                    // Any Throwable from the check counts as disabled instead of propagating.
                    enabled = false;
                }

                return enabled;
        }
    }
}
