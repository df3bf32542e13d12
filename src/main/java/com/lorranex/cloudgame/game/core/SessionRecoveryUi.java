/*
 * Shows the recovery state over the game screen. Creating it registers with SessionRecovery, which
 * posts states on the main thread: RECONNECTING builds an overlay with a spinner and a connecting
 * message, FAILED swaps the spinner for a return button, and IDLE removes the overlay. The return
 * button sends a game-exit event carrying the failure text. close detaches the listener and
 * removes the overlay, after which further states are ignored.
 */
package com.lorranex.cloudgame.game.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorranex.cloudgame.R;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils;
import com.lorranex.cloudgame.game.GameActivity;
import com.lorranex.cloudgame.game.event.GameEventTag;

public final class SessionRecoveryUi implements SessionRecovery.UiListener {
    private final GameActivity activity;
    private final ViewGroup root;
    private FrameLayout overlay;
    private ProgressBar spinner;
    private TextView message;
    private Button back;
    /**
     * State now drawn; removeOverlay resets it to IDLE so the next non-idle state rebuilds the
     * views.
     */
    private SessionRecovery.UiState shown = SessionRecovery.UiState.IDLE;
    private boolean closed;

    public SessionRecoveryUi(GameActivity activity) {
        this.activity = activity;
        this.root = activity.findViewById(android.R.id.content);
        // Registration publishes the current state at once, so a UI created mid-recovery shows it.
        SessionRecovery.get().setUiListener(this);
    }

    public void close() {
        closed = true;
        SessionRecovery.get().clearUiListener(this);
        removeOverlay();
    }

    @Override
    public void onRecoveryUiState(SessionRecovery.UiState state) {
        // Ignores states after close or once the activity is finishing or destroyed, when views
        // should not be added.
        if (closed || activity.isFinishing() || activity.isDestroyed()) return;
        if (state == SessionRecovery.UiState.IDLE) {
            removeOverlay();
            return;
        }
        // Repeats of the displayed state skip the view updates and logging.
        if (state == shown && overlay != null) return;
        if (overlay == null) createOverlay();
        shown = state;
        boolean failed = state == SessionRecovery.UiState.FAILED;
        spinner.setVisibility(failed ? View.GONE : View.VISIBLE);
        back.setVisibility(failed ? View.VISIBLE : View.GONE);
        message.setText(failed ? failedMessage() : R.string.session_recovery_connecting);
        // Runs only when the failed state is displayed.
        if (failed) activity.closeReportTime();
        Log.i("SessionRecoveryDiag", "ui state: " + state);
    }

    private void createOverlay() {
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0x33000000);
        // Being clickable, the full-screen overlay consumes touches so they do not reach the game
        // view below.
        overlay.setClickable(true);
        overlay.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(dp(28), dp(22), dp(28), dp(18));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xEE20242E);
        background.setCornerRadius(dp(12));
        panel.setBackground(background);

        spinner = new ProgressBar(activity);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(0xFFFFFFFF));
        panel.addView(spinner, new LinearLayout.LayoutParams(dp(36), dp(36)));

        message = new TextView(activity);
        message.setTextColor(0xFFFFFFFF);
        message.setTextSize(17);
        message.setGravity(Gravity.CENTER);
        // A polite live region makes accessibility services announce message changes, such as the
        // switch to the failure text.
        message.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        LinearLayout.LayoutParams messageParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dp(12);
        panel.addView(message, messageParams);

        back = new Button(activity);
        back.setText(R.string.session_recovery_return);
        // Acts only while FAILED is displayed and the UI is open; it hides the overlay and sends
        // the exit event with the failure text as its message.
        back.setOnClickListener(v -> {
            if (closed || shown != SessionRecovery.UiState.FAILED) return;
            String blocking = activity.getString(failedMessage());
            removeOverlay();
            ComEventBusMessage event = new ComEventBusMessage<>();
            event.setStrEventIndex("FROM_JNI_TO_GAME");
            event.setStrEventType("JNI");
            event.setStrEventTag(GameEventTag.GAME_EXIT_DIALOG_TAG);
            event.setMsg(blocking);
            ComEventBusUtils.newInstance().sendEvent(event);
        });
        panel.addView(back, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams panelParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        overlay.addView(panel, panelParams);
        root.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Can be called when no overlay exists, as close and the IDLE state both do.
     */
    private void removeOverlay() {
        if (overlay != null) root.removeView(overlay);
        overlay = null;
        shown = SessionRecovery.UiState.IDLE;
    }

    /**
     * With recovery disabled, a failure is shown as a stream media error rather than a failed
     * recovery.
     */
    private int failedMessage() {
        return SessionRecovery.get().isEnabled() ? R.string.session_recovery_failed
                : R.string.game_error_stream_media;
    }

    /**
     * Converts dp to pixels with the screen density; at density 2.0, dp(12) gives 24.
     */
    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
