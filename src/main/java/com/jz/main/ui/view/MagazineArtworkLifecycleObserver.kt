package com.jz.main.ui.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class MagazineArtworkLifecycleObserver(
    private val view: MagazineArtworkView
) : DefaultLifecycleObserver {
    /**
     * Zeroes retryState.d before resolving again without refresh.
     */
    override fun a(owner: LifecycleOwner) {
        view.retryState?.d = 0
        view.resolveDesktopArtwork(refresh = false)
        view.loadIfVisible()
    }

    override fun d(owner: LifecycleOwner) {
        view.cancelResolve()
        view.resetToPlaceholder()
    }

    /**
     * Also unregisters this observer and clears view.lifecycle, so the view keeps no lifecycle
     * reference.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        view.cancelResolve()
        view.resetToPlaceholder()
        view.lifecycle?.b(view.lifecycleObserver)
        view.lifecycle = null
    }
}
