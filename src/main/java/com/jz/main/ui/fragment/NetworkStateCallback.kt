/*
 * Forwards every availability, loss and capability change to one runnable by posting it on the
 * given handler, so the work runs on that handler's thread rather than the connectivity callback
 * thread.
 */
package com.jz.main.ui.fragment

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler

class NetworkStateCallback(
    private val handler: Handler,
    private val runnable: Runnable
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        handler.post(runnable)
    }

    override fun onLost(network: Network) {
        handler.post(runnable)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        handler.post(runnable)
    }
}
