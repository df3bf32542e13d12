/*
 * Shows a full-screen waiting screen for a cloud game queue, with the game name, the player's
 * rank, how many are ahead, a status line, a localized wait estimate and the queue type. Queue
 * data can be pushed in through updateQueueInfo, updatePositionInfo or setQueueTypeName at any
 * time: values are stored in fields and drawn by render, which does nothing until onCreate has
 * bound the views. Subclasses choose the layout through isPriorityQueue and handle the cancel and
 * premium clicks. The window is styled edge to edge, and the root is padded by system bar and
 * cutout insets.
 */
package com.lorranex.cloudgame.gamequeue.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.common.view.CloudWaitingAnimationView;
import com.lorranex.cloudgame.gamequeue.db.entry.GameQueueEntry;

/**
 * 云游戏排队弹窗
 */
public abstract class GameQueueWaitingDialog extends Dialog {
    private TextView gameName;
    private TextView rank;
    private TextView ahead;
    private TextView state;
    private TextView waitTime;
    private TextView queueType;
    private CloudWaitingAnimationView animation;
    private String waitStr;
    /**
     * Count of players ahead in the queue; -1 means no queue data yet, which render shows as
     * connecting.
     */
    private long position;
    /**
     * Trimmed queue type name; when empty, render falls back to the default priority or normal
     * label.
     */
    private String configuredQueueName = "";
    private GameQueueEntry queueEntry;

    public GameQueueWaitingDialog(@NonNull Context context, GameQueueEntry gameQueueEntry) {
        super(context, AppResourceIds.style.GqWaitingDialog);
        queueEntry = gameQueueEntry;
        // A null entry leaves the dialog in the connecting state: position -1 and an empty wait
        // text.
        position = gameQueueEntry == null ? -1L : gameQueueEntry.getGq_game_queue_num();
        waitStr = gameQueueEntry != null ? gameQueueEntry.getGq_game_queue_wait_str() : "";
        setCanceledOnTouchOutside(false);
    }

    public final void updateQueueInfo(GameQueueEntry gameQueueEntry) {
        // A null update is ignored, so the last shown entry stays on screen.
        if (gameQueueEntry == null) return;
        queueEntry = gameQueueEntry;
        updatePositionInfo(gameQueueEntry.getGq_game_queue_num(), gameQueueEntry.getGq_game_queue_wait_str());
    }

    public final void setQueueTypeName(String name) {
        configuredQueueName = QueueDisplayState.estimate(name);
        render();
    }

    /**
     * Stores the values and redraws; before onCreate the values are only kept and are drawn once
     * the views exist.
     */
    public final void updatePositionInfo(long queuePosition, String queueWaitStr) {
        position = queuePosition;
        waitStr = queueWaitStr;
        render();
    }

    @Override
    public void show() {
        super.show();
        // The window style is applied again after each show, including later shows that do not run
        // onCreate again.
        applyWindowStyle();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The animation only exists after onCreate, hence the null checks here and in onStop and
        // dismiss, which turn motion off again.
        if (animation != null) animation.setMotionEnabled(true);
    }

    @Override
    public void onStop() {
        if (animation != null) animation.setMotionEnabled(false);
        super.onStop();
    }

    @Override
    public void dismiss() {
        if (animation != null) animation.setMotionEnabled(false);
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化窗口视图

        setContentView(isPriorityQueue() ? AppResourceIds.layout.dialog_speed_queue : AppResourceIds.layout.dialog_normal_queue);
        // The layout is chosen by isPriorityQueue, and every id looked up below must exist in both
        // layouts because the results are used without null checks.
        gameName = findViewById(AppResourceIds.id.jz_queue_game_name);
        rank = findViewById(AppResourceIds.id.tv_queue_position);
        ahead = findViewById(AppResourceIds.id.gq_wait_ahead);
        waitTime = findViewById(AppResourceIds.id.tv_wait_time);
        queueType = findViewById(AppResourceIds.id.gq_wait_queue_type);
        state = findViewById(AppResourceIds.id.gq_wait_status);
        animation = findViewById(AppResourceIds.id.gq_wait_animation);
        animation.setSceneMode(0);
        animation.setAccentColor(getContext().getColor(AppResourceIds.color.jz_ui_accent));
        animation.setSurfaceColor(getContext().getColor(AppResourceIds.color.jz_ui_background));
        animation.setTextColor(getContext().getColor(AppResourceIds.color.jz_ui_text));

        // 绑定按钮点击事件
        View cancelBtn = findViewById(AppResourceIds.id.iv_cancel_queue);
        cancelBtn.setOnClickListener(v -> onCancelQueueRequested());
        // These two controls are hidden in both layouts; only cancel and the premium button and
        // card take clicks.
        findViewById(AppResourceIds.id.gq_wait_action).setVisibility(View.GONE);
        findViewById(AppResourceIds.id.gq_wait_cancel_ready).setVisibility(View.GONE);
        View premiumButton = findViewById(AppResourceIds.id.tv_get_premium);
        premiumButton.setOnClickListener(view -> onPremiumRequested());
        View premiumCard = findViewById(AppResourceIds.id.gq_wait_premium_card);
        premiumCard.setOnClickListener(view -> onPremiumRequested());
        // render runs here to show any values that were set before the views were bound.
        render();
        applyWindowStyle();
        installWindowInsets();
    }

    public abstract boolean isPriorityQueue();

    public abstract void onCancelQueueRequested();

    /**
     * No-op by default, so subclasses only override it if they handle the premium button and card.
     */
    public void onPremiumRequested() {
    }

    private void render() {
        // rank is set only in onCreate, so this guard skips drawing until the views exist.
        if (rank == null) return;
        String name = queueEntry == null ? "" : QueueDisplayState.estimate(queueEntry.getGq_game_name());
        gameName.setText(name.isEmpty() ? getContext().getString(AppResourceIds.string.gq_wait_game_fallback) : name);
        // rank is one more than the count ahead, so 4 players ahead shows rank 5; a negative
        // position shows a dash.
        rank.setText(position < 0L ? "—" : String.valueOf(QueueDisplayState.rankFromAhead(position)));
        ahead.setText(position < 0L ? getContext().getString(AppResourceIds.string.gq_wait_connecting) : getContext().getString(AppResourceIds.string.gq_wait_ahead, position));
        state.setText(position < 0L ? AppResourceIds.string.gq_wait_connecting : AppResourceIds.string.gq_wait_arranging);
        // With 3 ahead, the ahead line is formatted with 3 and the status reads arranging; with
        // -1, both read connecting.
        waitTime.setText(localizedEstimate(waitStr));
        queueType.setText(configuredQueueName.isEmpty() ? getContext()
                .getString(isPriorityQueue()
                        ? AppResourceIds.string.gq_wait_priority_type
                        : AppResourceIds.string.gq_wait_normal_type)
                : configuredQueueName);
    }

    /**
     * Turns the raw server hint into localized text. If the hint does not parse, the trimmed raw
     * text is shown as is, or a calculating message when it is empty or null.
     */
    private String localizedEstimate(String raw) {
        QueueWaitEstimate estimate = QueueWaitEstimate.parse(raw);
        if (estimate == null) {
            String fallback = QueueDisplayState.estimate(raw);
            return fallback.isEmpty() ? getContext().getString(AppResourceIds.string.gq_wait_calculating) : fallback;
        }
        StringBuilder builder = new StringBuilder();
        // Each part is formatted with its unit string and joined by spaces, so hours 1–2 and
        // minutes 30 give the hours text for 1–2, a space, then the minutes text for 30.
        for (QueueWaitEstimate.Part part : estimate.parts) {
            if (builder.length() > 0) builder.append(' ');
            int unitResource;
            if (part.unit == QueueWaitEstimate.Unit.HOURS) {
                unitResource = AppResourceIds.string.gq_wait_estimate_hours;
            } else if (part.unit == QueueWaitEstimate.Unit.MINUTES) {
                unitResource = AppResourceIds.string.gq_wait_estimate_minutes;
            } else {
                unitResource = AppResourceIds.string.gq_wait_estimate_seconds;
            }
            builder.append(getContext().getString(unitResource, part.amount));
        }
        // less-than wins over approximate when both prefixes were present.
        if (estimate.lessThan) {
            return getContext().getString(AppResourceIds.string.gq_wait_estimate_less_than, builder.toString());
        }
        if (estimate.approximate) {
            return getContext().getString(AppResourceIds.string.gq_wait_estimate_about, builder.toString());
        }
        return builder.toString();
    }

    private void applyWindowStyle() {
        Window window = getWindow();
        if (window == null) return;
        // The window fills the screen and is not dimmed behind; on Android R and later content is
        // laid out behind the system bars, and earlier versions get the same through layout flags.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        int windowSystemUiVisibility;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
        } else {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        window.setBackgroundDrawableResource(AppResourceIds.color.jz_ui_background);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        @ColorInt int surface = getContext().getColor(AppResourceIds.color.jz_ui_background);
        window.setStatusBarColor(surface);
        window.setNavigationBarColor(surface);
        // Light background (perceived brightness) needs dark system bar icons
        boolean darkIcons = Color.red(surface) * 299 + Color.green(surface) * 587 + Color.blue(surface) * 114 > 128000;
        // Both light-bar flags are cleared first so that a dark surface removes dark icons set by
        // an earlier call.
        windowSystemUiVisibility = window.getDecorView().getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        if (darkIcons) windowSystemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // The light navigation bar flag is only set from Android O on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && darkIcons) {
            windowSystemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        window.getDecorView().setSystemUiVisibility(windowSystemUiVisibility);
    }

    private void installWindowInsets() {
        View root = findViewById(AppResourceIds.id.gq_wait_screen);
        // Base padding is read once, so each later inset dispatch adds to the layout padding
        // instead of piling onto padding added earlier.
        int basePaddingLeft = root.getPaddingLeft();
        int basePaddingTop = root.getPaddingTop();
        int basePaddingRight = root.getPaddingRight();
        int basePaddingBottom = root.getPaddingBottom();
        root.setOnApplyWindowInsetsListener((view, insetsCompat) -> {
            int left = insetsCompat.getSystemWindowInsetLeft();
            int top = insetsCompat.getSystemWindowInsetTop();
            int right = insetsCompat.getSystemWindowInsetRight();
            int bottom = insetsCompat.getSystemWindowInsetBottom();
            // On Android P and later each side uses the larger of the system inset and the cutout
            // safe inset, so a 24 top bar under an 80 cutout pads the top by 80.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DisplayCutout cutout = insetsCompat.getDisplayCutout();
                if (cutout != null) {
                    left = Math.max(left, cutout.getSafeInsetLeft());
                    top = Math.max(top, cutout.getSafeInsetTop());
                    right = Math.max(right, cutout.getSafeInsetRight());
                    bottom = Math.max(bottom, cutout.getSafeInsetBottom());
                }
            }
            view.setPadding(
                    basePaddingLeft + left,
                    basePaddingTop + top,
                    basePaddingRight + right,
                    basePaddingBottom + bottom
            );
            // Insets are returned unconsumed, so child views still receive them.
            return insetsCompat;
        });
        // Asks for an inset pass right away so the padding is applied without waiting for the next
        // change.
        root.requestApplyInsets();
    }
}
