/*
 * Binder proxy that passes its three arguments unchanged to BinderProxy.
 */
package app.telemetry;

import android.os.IBinder;

import binder.BinderProxy;

public final class TelemetryProxy extends BinderProxy {
    public TelemetryProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
