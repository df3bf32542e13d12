package com.jz.main.ui.adapter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observes its holder's Lifecycle to gate icon loading: a start requests the
 * icon, a stop cancels the load in flight.
 */
class IconLifecycleObserver(
    private val holder: GameRankViewHolder,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // Passing false lets an already resolved binding reuse its artwork instead of requesting
        // it again.
        holder.loadIcon(showPlaceholder = false)
    }

    override fun onStop(owner: LifecycleOwner) {
        with(holder) {
            loadJob?.cancel()
            loadJob = null
        }
    }
}
