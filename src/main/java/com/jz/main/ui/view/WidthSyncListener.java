/*
 * Layout-change callback that resizes a separate bar view to the positive share of the observed
 * view's width, taken from a ReviewStatistics.
 */
package com.jz.main.ui.view;

import android.view.View;
import android.widget.FrameLayout;

import com.app.main.data.model.ReviewStatistics;

// Sizes the bar view to the positive share of the laid-out view's width.
public final class WidthSyncListener implements View.OnLayoutChangeListener {
    public final /* synthetic */ ReviewStatistics statistics;
    public final /* synthetic */ View barView;

    public WidthSyncListener(ReviewStatistics reviewStatistics, View view) {
        this.statistics = reviewStatistics;
        this.barView = view;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int width;
        ReviewStatistics reviewStatistics = statistics;
        // A count of zero or less gives an empty bar instead of dividing by the count.
        if (reviewStatistics.getCount() > 0) {
            // The division is done in double and then truncated: width 333 with 7 positive of 10
            // gives 233.1, so 233.
            width = (int) ((double) view.getWidth() * reviewStatistics.getPositive() / reviewStatistics.getCount());
        } else {
            width = 0;
        }
        View view2 = barView;
        // Params are replaced only when the width changes; the new FrameLayout params match the
        // parent's height and drop any margins the old params held.
        if (view2.getLayoutParams().width != width) {
            view2.setLayoutParams(new FrameLayout.LayoutParams(width, -1));
        }
    }
}
