/*
 * Implements R0_2 by handing each call to the f0_2 service as a queued task object. Calls with no
 * result only enqueue a task. Calls with a result create an F future, enqueue a task holding it,
 * read its bundle with d (given a per-call limit from 50 to 10000), and convert the value with
 * F.e, falling back to a default where that yields null.
 */
package app.measurement;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.F;
import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.V_2;
import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.measurement.internal.R0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementServiceAdapter implements R0_2 {
    /**
     * Queue that every method hands its task to; its counter c also feeds the fallback in b.
     */
    public final f0_2 service;

    public MeasurementServiceAdapter(f0_2 service) {
        this.service = service;
    }

    @Override
    public final void a(String appId, String eventName, Bundle params) {
        f0_2 service = this.service;
        service.a(new a0_2(service, appId, eventName, params, true));
    }

    @Override
    public final long b() {
        f0_2 service = this.service;
        F future = new F();
        // Several getters share Y_2; the last argument picks the value fetched (2 here, 3 in d, 4
        // in e, 1 in i, 0 in k).
        service.a(new Y_2(service, future, 2));
        Long l = (Long) F.e(future.d(500L), Long.class);
        // With no Long returned, a pseudo-random value is used instead, seeded from nanoTime XOR
        // currentTimeMillis and offset by the pre-incremented counter c, which this call also
        // advances on the shared service.
        if (l == null) {
            return new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + (++service.c);
        }
        return l;
    }

    @Override
    public final void c(String eventType, String eventName, Bundle eventParams) {
        f0_2 service = this.service;
        service.a(new U_2(service, eventType, eventName, eventParams, 0));
    }

    @Override
    public final String d() {
        f0_2 service = this.service;
        F future = new F();
        service.a(new Y_2(service, future, 3));
        return (String) F.e(future.d(500L), String.class);
    }

    @Override
    public final String e() {
        f0_2 service = this.service;
        F future = new F();
        service.a(new Y_2(service, future, 4));
        return (String) F.e(future.d(500L), String.class);
    }

    @Override
    public final List f(String appId, String eventName) {
        f0_2 service = this.service;
        F future = new F();
        // The same U_2 task kind as in c, but with last argument 1 and a future in place of a
        // bundle.
        service.a(new U_2(service, appId, eventName, future, 1));
        // A null list becomes the empty list, so f never returns null.
        List result = (List) F.e(future.d(5000L), List.class);
        return result == null ? Collections.EMPTY_LIST : result;
    }

    @Override
    public final void g(Bundle conditionalUserProperty) {
        f0_2 service = this.service;
        service.a(new T_2(service, conditionalUserProperty, 0));
    }

    @Override
    public final int h(String appId) {
        f0_2 service = this.service;
        F future = new F();
        service.a(new W_2(service, appId, future));
        Integer maxUserProperties = (Integer) F.e(future.d(10000L), Integer.class);
        // Falls back to 25 whenever F.e yields null.
        if (maxUserProperties == null) {
            return 25;
        }
        return maxUserProperties;
    }

    @Override
    public final String i() {
        f0_2 service = this.service;
        F future = new F();
        service.a(new Y_2(service, future, 1));
        // Uses the shortest limit in the adapter, 50, against 500 for the other string getters.
        return (String) F.e(future.d(50L), String.class);
    }

    @Override
    public final void j(String eventName) {
        f0_2 service = this.service;
        // j and m enqueue the same V_2 task kind, differing only in the last argument (2 here, 1
        // in m).
        service.a(new V_2(service, eventName, 2));
    }

    @Override
    public final String k() {
        f0_2 service = this.service;
        F future = new F();
        service.a(new Y_2(service, future, 0));
        return (String) F.e(future.d(500L), String.class);
    }

    @Override
    public final Map l(String eventName, String uri, boolean isAuthorization) {
        f0_2 service = this.service;
        F future = new F();
        service.a(new a0_2(service, eventName, uri, isAuthorization, future));
        BaseBundle params = future.d(5000L);
        // A null or empty bundle gives the immutable empty map rather than a fresh HashMap.
        if (params == null || params.size() == 0) {
            return Collections.EMPTY_MAP;
        }
        // Sized to the bundle; for a bundle {a: 1L, b: true} the loop keeps only {a: 1L}.
        HashMap chunks = new HashMap(params.size());
        // only Double, Long and String values are passed on
        for (String str : params.keySet()) {
            Object obj = params.get(str);
            if ((obj instanceof Double) || (obj instanceof Long) || (obj instanceof String)) {
                chunks.put(str, obj);
            }
        }
        return chunks;
    }

    @Override
    public final void m(String eventName) {
        f0_2 service = this.service;
        service.a(new V_2(service, eventName, 1));
    }
}
