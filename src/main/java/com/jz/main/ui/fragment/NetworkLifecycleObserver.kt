/*
 * Ties two network callbacks to a lifecycle. onStart registers the default-network callback and
 * the request-filtered callback, then calls NetworkWatch.f with the connectivity manager, the
 * change ref and the change handler. onStop unregisters both callbacks and removes any pending
 * retryRunnable from the handler.
 */
package com.jz.main.ui.fragment

import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class NetworkLifecycleObserver(
    private val connectivityManager: ConnectivityManager,
    private val defaultCallback: NetworkStateCallback,
    private val networkRequest: NetworkRequest,
    private val callback: NetworkStateCallback,
    private val changeRef: Ref.ObjectRef<Any?>,
    private val onNetworkChanged: (Any?) -> Unit,
    private val handler: Handler,
    private val retryRunnable: Runnable
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // The two callbacks must be different objects, because registering a callback that is
        // already registered throws.
        connectivityManager.registerDefaultNetworkCallback(defaultCallback)
        connectivityManager.registerNetworkCallback(networkRequest, callback)
        NetworkWatch.f(connectivityManager, changeRef, onNetworkChanged)
    }

    override fun onStop(owner: LifecycleOwner) {
        connectivityManager.unregisterNetworkCallback(defaultCallback)
        connectivityManager.unregisterNetworkCallback(callback)
        // This drops a retry that is still queued, so it does not run after stop.
        handler.removeCallbacks(retryRunnable)
    }
}
