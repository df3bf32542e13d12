/*
 * A button click handler that only runs the retry-state steps when its action ID equals the retry
 * string resource, and runs the callback on every click either way.
 */
package app.browse;

import app.resources.StringRes;

import android.view.View;
import android.widget.Button;

import com.jz.common.ui.BrowseStatusView;

import kotlin.jvm.functions.Function0;

/** Puts the status view into its retrying state for the retry button, then runs the callback. */
public final class RetryClickListener implements View.OnClickListener {
    public final int action;
    public final BrowseStatusView statusView;
    public final Button button;
    public final Function0 callback;

    public RetryClickListener(
        int action,
        BrowseStatusView statusView,
        Button button,
        Function0 callback
    ) {
        this.action = action;
        this.statusView = statusView;
        this.button = button;
        this.callback = callback;
    }

    @Override public final void onClick(View __v) {
        // Resource IDs are plain ints, so == is the right comparison; any other action value goes
        // straight to the callback.
        if (action == StringRes.btn_retry) {
            statusView.loadingMore = true;
            button.setText(StringRes.browse_retrying);
            // Disabling blocks repeat taps while the retry runs; nothing in this class enables the
            // button again.
            button.setEnabled(false);
        }
        callback.invoke();
    }
}
