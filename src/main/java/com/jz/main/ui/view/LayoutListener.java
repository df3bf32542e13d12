/*
 * Global layout callback that dispatches by type: 0 refreshes an ArtworkVisibilityTracker, and
 * every other value asks a MagazineArtworkView to load if visible.
 */
package com.jz.main.ui.view;

import android.view.ViewTreeObserver;

// Re-checks artwork visibility after every global layout pass.
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final /* synthetic */ int type;
    public final /* synthetic */ Object target;

    /**
     * The target's class must fit the type, because onGlobalLayout casts it without a check.
     */
    public LayoutListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Object obj = this.target;
        switch (type) {
            case 0: ((ArtworkVisibilityTracker) obj).updateVisibility(); break;
            default: ((MagazineArtworkView) obj).loadIfVisible(); break;
        }
    }
}
