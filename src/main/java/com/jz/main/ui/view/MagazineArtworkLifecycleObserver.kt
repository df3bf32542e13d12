/*
 * Drives a MagazineArtworkView from its lifecycle: on resume it resolves and loads again, and on
 * pause and destroy it cancels resolving and shows the placeholder.
 */
package com.jz.main.ui.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class MagazineArtworkLifecycleObserver(
    private val view: MagazineArtworkView
) : DefaultLifecycleObserver {
    /**
     * Zeroes the request's retry count (d) before resolving again without refresh.
     */
    override fun onResume(owner: LifecycleOwner) {
        view.artworkRequest?.d = 0
        view.resolveDesktopArtwork(retry = false)
        view.loadIfVisible()
    }

    override fun onPause(owner: LifecycleOwner) {
        view.cancelResolve()
        view.resetToPlaceholder()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        view.cancelResolve()
        view.resetToPlaceholder()
        // On destroy the observer also unregisters itself and clears the view's lifecycle
        // reference.
        view.lifecycle?.removeObserver(view.lifecycleObserver)
        view.lifecycle = null
    }
}
