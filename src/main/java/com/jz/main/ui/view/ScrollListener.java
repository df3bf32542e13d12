/*
 * Scroll callback with the same dispatch as the layout listener: type 0 refreshes an
 * ArtworkVisibilityTracker, and every other value calls loadIfVisible on a MagazineArtworkView.
 */
package com.jz.main.ui.view;

import android.view.ViewTreeObserver;

// Re-checks artwork visibility whenever the view tree scrolls.
public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final /* synthetic */ int type;
    public final /* synthetic */ Object target;

    /**
     * A target that does not match its type throws ClassCastException on the first scroll.
     */
    public ScrollListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        Object obj = this.target;
        switch (type) {
            case 0: ((ArtworkVisibilityTracker) obj).updateVisibility(); break;
            default: ((MagazineArtworkView) obj).loadIfVisible(); break;
        }
    }
}
