/*
 * API client for the ClientTelemetry API that sends TelemetryData. sendTelemetry wraps the data in
 * a TelemetryLogCall, builds a call that requires the telemetry feature, pairs it with a
 * TaskSource and the client's result mapper, then queues it to the ApiManager's handler. The
 * TaskSource's task goes straight back to the caller.
 */
package app.telemetry;

import tasks.TaskImpl;
import tasks.TaskSource;

import app.identity.TelemetryLogCall;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.measurement.B1;

import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.l_2;

import api.ApiClient;
import api.ApiOptions;
import api.ApiSettings;
import api.ClientKey;

import builder.ClientBuilder;

import features.TelemetryFeatures;

import manager.ApiCallTask;
import manager.ApiManager;
import manager.QueuedCall;

public final class ClientTelemetryClient extends ApiClient {
    public static final l_2 API = new l_2("ClientTelemetry.API", new ClientBuilder(4), new ClientKey());

    public ClientTelemetryClient(Context context, l_2 api, ApiOptions options, ApiSettings settings) {
        super(context, api, options, settings);
    }

    public final TaskImpl sendTelemetry(TelemetryData telemetryData) {
        androidx.viewpager2.widget.c_2 callBuilder = new androidx.viewpager2.widget.c_2(26, false);
        Feature[] requiredFeatures = {TelemetryFeatures.FEATURE};
        callBuilder.b_2 = new TelemetryLogCall(telemetryData);
        B1 call = new B1(callBuilder, requiredFeatures, false);
        TaskSource taskSource = new TaskSource();
        ApiManager manager = this.manager;
        ApiCallTask callTask = new ApiCallTask(call, taskSource, resultMapper);
        AtomicInteger sequence = manager.sequence;
        // The manager's current sequence value is captured when the call is queued, without
        // incrementing it.
        QueuedCall queuedCall = new QueuedCall(callTask, sequence.get(), this);
        Handler handler = manager.handler;
        // message 4 hands the queued call to the manager's handler thread
        handler.sendMessage(handler.obtainMessage(4, queuedCall));
        // Returned at once, while the queued call itself runs later on the handler's thread.
        return taskSource.task;
    }
}
