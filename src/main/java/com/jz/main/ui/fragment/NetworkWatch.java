package com.jz.main.ui.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Project helper the shrunk build left as kotlin.reflect.l_2, which Robolectric loads outside its
 * Android sandbox (it keeps the kotlin package to the test's own loader): watches the network for a
 * screen while its lifecycle is started and hands the callback true when offline, false when
 * online, each time that changes.
 */
public final class NetworkWatch {
    private NetworkWatch() {
    }

    /** Activity screens: the owner's lifecycle bounds the watch. */
    public static void d(Context context, LifecycleOwner owner, Function1<Object, ?> onChanged) {
        watch(context, owner.getLifecycle(), onChanged);
    }

    /** Fragment screens: the view's lifecycle bounds the watch. */
    public static void e(Fragment fragment, Function1<Object, ?> onChanged) {
        watch(fragment.requireContext(), fragment.getViewLifecycleOwner().getLifecycle(), onChanged);
    }

    @SuppressWarnings("unchecked")
    private static void watch(Context context, Lifecycle lifecycle, Function1<Object, ?> onChanged) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        Handler handler = new Handler(Looper.getMainLooper());
        Ref.ObjectRef<Object> last = new Ref.ObjectRef<>();
        Runnable check = () -> f(cm, last, onChanged);
        NetworkRequest request = new NetworkRequest.Builder().build();
        lifecycle.addObserver(new NetworkLifecycleObserver(cm, new NetworkStateCallback(handler, check), request,
                new NetworkStateCallback(handler, check), last, (Function1<Object, Unit>) (Function1<?, ?>) onChanged,
                handler, check));
    }

    /** Reports the current state when it differs from the last one reported. */
    public static void f(ConnectivityManager cm, Ref.ObjectRef<Object> last, Function1<Object, ?> onChanged) {
        NetworkInfo info = cm.getActiveNetworkInfo();
        Boolean offline = info == null || !info.isConnected();
        if (!offline.equals(last.element)) {
            last.element = offline;
            onChanged.invoke(offline);
        }
    }
}
