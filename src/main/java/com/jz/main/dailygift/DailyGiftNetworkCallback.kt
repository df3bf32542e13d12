/*
 * Tracks at most one network that has both internet and validated capabilities. It posts a
 * DailyGiftRunnable with code 1 to the handler when such a network becomes the tracked one.
 */
package com.jz.main.dailygift

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler

internal class DailyGiftNetworkCallback(
    private val handler: Handler,
    private val owner: DailyGiftReminderCoordinator
) : ConnectivityManager.NetworkCallback() {
    private var network: Network? = null

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        ) {
            // Repeat callbacks for the network already tracked post nothing.
            if (this.network != network) {
                this.network = network
                handler.post(DailyGiftRunnable(owner, 1))
            }
        } else if (this.network == network) {
            this.network = null
        }
    }

    override fun onLost(network: Network) {
        if (this.network == network) this.network = null
    }
}
