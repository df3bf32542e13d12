/*
 * Service client for the client-telemetry service, named by its descriptor and start action. The
 * superclass gets 270 together with the settings and both listeners. The overrides supply the
 * minimum APK version, the descriptor and action strings, the required features and request extras
 * built from TelemetryOptions, and wrap the returned binder in a TelemetryProxy.
 */
package app.telemetry;

import settings.MagazineArtworkBinding;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import features.TelemetryFeatures;

import manager.ConnectionListener;

import client.ServiceClient;
import client.TelemetryOptions;

public final class TelemetryServiceClient extends ServiceClient {
    public final TelemetryOptions config;

    public TelemetryServiceClient(Context context, Looper looper, MagazineArtworkBinding clientSettings, TelemetryOptions options, ConnectionListener connectionListener, ConnectionListener failureListener) {
        super(context, looper, 270, clientSettings, connectionListener, failureListener);
        this.config = options;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A local interface that is already a TelemetryProxy is reused as is; anything else,
        // including null, gets a new proxy around the binder with the same descriptor.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof TelemetryProxy ? (TelemetryProxy) queryLocalInterface : new TelemetryProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return TelemetryFeatures.FEATURES;
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        TelemetryOptions config = this.config;
        Bundle bundle = new Bundle();
        String str = config.apiName;
        // The api key is set only when the options carry an API name, so with none the extras
        // bundle stays empty.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean usesDynamicLookup() {
        return true;
    }
}
