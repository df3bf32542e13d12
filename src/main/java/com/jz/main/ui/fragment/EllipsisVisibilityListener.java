/*
 * One-shot layout listener that shows or hides an expand toggle for the game detail's language
 * text. After the first layout it checks whether the text runs past four lines or has any
 * ellipsized line, and sets the toggle's visibility from that.
 */
package com.jz.main.ui.fragment;

import android.text.Layout;
import android.widget.TextView;

import app.binding.GameDetailBinding;

import java.util.Collection;

import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public final class EllipsisVisibilityListener implements android.view.View.OnLayoutChangeListener {
    public final GameDetailFragment fragment;
    public final TextView titleView;
    public final TextView ellipsisView;

    public EllipsisVisibilityListener(GameDetailFragment gameDetailFragment, TextView textView, TextView textView2) {
        this.fragment = gameDetailFragment;
        this.titleView = textView;
        this.ellipsisView = textView2;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(android.view.View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first, so it runs once per registration; a new listener must be added to check
        // again after the text changes.
        view.removeOnLayoutChangeListener(this);
        GameDetailFragment gameDetailFragment = this.fragment;
        // Skips when the fragment's view is gone or the binding's languageText is no longer this
        // TextView, as after the view is recreated, so a stale view is never measured.
        if (gameDetailFragment.getView() != null && ((GameDetailBinding) gameDetailFragment.getBinding()).languageText == this.titleView) {
            Layout layout = this.titleView.getLayout();
            // getLayout is null until the text has been laid out, and then the toggle is left
            // unchanged.
            if (layout != null) {
                // Show the toggle when the text has more than 4 lines or any line is ellipsized
                boolean truncated = layout.getLineCount() > 4;
                if (!truncated) {
                    Iterable<Integer> lines = RangesKt.until(0, layout.getLineCount());
                    boolean isCollection = lines instanceof Collection;
                    if (!isCollection || !((Collection<?>) lines).isEmpty()) {
                        IntIterator it = (IntIterator) lines.iterator();
                        while (it.hasNext()) {
                            // Example: three lines whose last reports an ellipsis count of 5 set
                            // truncated and stop the scan; with zero lines the range is empty and
                            // nothing is scanned.
                            if (layout.getEllipsisCount(it.nextInt()) > 0) {
                                truncated = true;
                                break;
                            }
                        }
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE; GONE also frees the toggle's space.
                this.ellipsisView.setVisibility(truncated ? 0 : 8);
            }
        }
    }
}
