/*
 * Builds one dialog in code and shows it. The constructor lays out a vertical root: a content area
 * with the title and message, an area for extra views, and, except in FullAlert, a row of buttons.
 * It then wraps this root in a Dialog that is not cancelable by default. show() starts a
 * one-second tick for AlertTime. Each tick lowers the shared countdownSeconds, updates the
 * optional progress bar and, at zero, dismisses the dialog and calls the time-out listener. Every
 * way of closing the dialog clears the shared main-thread handler, so a pending tick can't run
 * after the dialog is gone.
 */
package com.lorranex.cloudgame.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.common.utils.ComDeviceUtils;

/**
 * 提示弹窗：标题、内容和一排按钮（ActionSheet 为竖排）。AlertTime 倒计时结束后自动关闭并回调
 * OnTimeOutListener；FullAlert 只显示 addExtView 加入的视图。
 */
public class AlertDialogView {
    /**
     * ActionSheet stacks full-width buttons and sits at the bottom of the screen. Alert and
     * AlertTime share buttons equally in one row. Only AlertTime counts down. FullAlert builds no
     * button row at all.
     */
    public enum Style {
        ActionSheet,
        Alert,
        AlertTime,
        FullAlert
    }

    private final Context context;
    private final Style style;
    private final OnItemClickListener onItemClickListener;
    private final Dialog dialog;
    private final LinearLayout contentContainer;
    private final LinearLayout extContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView tvMsg;
    private ProgressBar countdownView;
    /**
     * Seconds left. It is decremented by tick and also sets the progress bar's maximum when a
     * countdown layout is installed.
     */
    private int countdownSeconds;
    private OnDismissListener onDismissListener;
    private OnDismissListener onTimeOutListener;

    public AlertDialogView(CharSequence title, CharSequence msg, String cancel, String[] others, String[] destructive,
                           Context context, Style style, OnItemClickListener onItemClickListener) {
        // These overloads pass 0 seconds, so their dialogs never count down.
        this(title, msg, 0, cancel, others, destructive, context, style, Gravity.CENTER, onItemClickListener);
    }

    public AlertDialogView(CharSequence title, CharSequence msg, String cancel, String[] others, String[] destructive,
                           Context context, Style style, int msgGravity, OnItemClickListener onItemClickListener) {
        this(title, msg, 0, cancel, others, destructive, context, style, msgGravity, onItemClickListener);
    }

    public AlertDialogView(CharSequence title, CharSequence msg, int seconds, String cancel, String[] others, String[] destructive,
                           Context context, Style style, OnItemClickListener onItemClickListener) {
        this(title, msg, seconds, cancel, others, destructive, context, style, Gravity.CENTER, onItemClickListener);
    }

    private AlertDialogView(CharSequence title, CharSequence msg, int seconds, String cancel, String[] others, String[] destructive,
                            Context context, Style style, int msgGravity, OnItemClickListener onItemClickListener) {
        // All constructors end here; msgGravity only affects the message text.
        this.context = context;
        this.style = style;
        this.countdownSeconds = seconds;
        this.onItemClickListener = onItemClickListener;
        int padding = ComDeviceUtils.dip2px(context, 16f);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(context.getColor(AppResourceIds.color.jz_ui_background));
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(contentContainer);
        if (!TextUtils.isEmpty(title)) {
            contentContainer.addView(text(title, AppResourceIds.id.tvAlertTitle, Gravity.CENTER, 18));
        }
        // tvMsg stays null when msg is empty, so changeAlertContent then does nothing.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg = text(msg, AppResourceIds.id.tvAlertMsg, msgGravity, 15);
            contentContainer.addView(tvMsg);
        }
        extContainer = new LinearLayout(context);
        extContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(extContainer);

        if (style != Style.FullAlert) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setId(AppResourceIds.id.loAlertButtons);
            buttons.setOrientation(style == Style.ActionSheet ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            buttons.setPadding(0, padding, 0, 0);
            // Cancel always comes first and reports -1.
            if (cancel != null) buttons.addView(button(cancel, -1, style));
            // Numbering runs through the others and then the destructive buttons. For example,
            // others {"A","B"} and destructive {"D"} give A=0, B=1, D=2.
            int position = 0;
            if (others != null) for (String name : others) buttons.addView(button(name, position++, style));
            if (destructive != null) for (String name : destructive) buttons.addView(button(name, position++, style));
            root.addView(buttons);
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // The dialog starts non-cancelable, so back presses and outside taps do nothing until
        // setCancelable(true).
        dialog.setCancelable(false);
        // This also runs when the dialog closes by other means, such as a back press once it is
        // cancelable. Clearing the handler stops the countdown from ticking on a closed dialog.
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacksAndMessages(null);
            if (onDismissListener != null) onDismissListener.onDismiss(this);
        });
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background means only the root's own background colour shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(style == Style.ActionSheet ? Gravity.BOTTOM : Gravity.CENTER);
        }
    }

    private TextView text(CharSequence value, int id, int gravity, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setId(id);
        textView.setText(value);
        textView.setGravity(gravity);
        textView.setTextSize(sizeSp);
        textView.setTextColor(context.getColor(AppResourceIds.color.jz_ui_text));
        return textView;
    }

    private TextView button(String name, int position, Style style) {
        TextView button = text(name, View.NO_ID, Gravity.CENTER, 16);
        // Cancel uses the muted colour and every other button uses the accent colour.
        button.setTextColor(context.getColor(position == -1 ? AppResourceIds.color.jz_ui_muted : AppResourceIds.color.jz_ui_accent));
        int padding = ComDeviceUtils.dip2px(context, 12f);
        button.setPadding(padding, padding, padding, padding);
        // In a row, width 0 with weight 1 makes every button the same width.
        button.setLayoutParams(style == Style.ActionSheet
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // With a listener the dialog stays open unless the listener closes it; with no listener,
        // any button simply dismisses it.
        button.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, position);
            } else {
                dismiss();
            }
        });
        return button;
    }

    /** 倒计时弹窗的内容换成 layoutId：标题/内容 id 同本弹窗，progressId 为显示剩余秒数的进度条 */
    public void setInactivityCountdownLayout(int layoutId, int msgRes, int progressId) {
        // The current title is read before the old views are removed, and is then copied into the
        // new layout if that layout has a title view.
        CharSequence title = null;
        TextView oldTitle = contentContainer.findViewById(AppResourceIds.id.tvAlertTitle);
        if (oldTitle != null) title = oldTitle.getText();
        contentContainer.removeAllViews();
        // Passing the container with attachToRoot false keeps the layout's own layout params.
        View content = LayoutInflater.from(context).inflate(layoutId, contentContainer, false);
        contentContainer.addView(content);
        TextView tvTitle = content.findViewById(AppResourceIds.id.tvAlertTitle);
        if (tvTitle != null) tvTitle.setText(title);
        tvMsg = content.findViewById(AppResourceIds.id.tvAlertMsg);
        if (tvMsg != null) tvMsg.setText(msgRes);
        // The progress bar's maximum is the seconds left at call time, so calling this before
        // show() gives a full bar.
        countdownView = content.findViewById(progressId);
        if (countdownView != null) {
            countdownView.setMax(countdownSeconds);
            countdownView.setProgress(countdownSeconds);
        }
    }

    public void changeAlertContent(CharSequence msg) {
        if (tvMsg != null) tvMsg.setText(msg);
    }

    public void addExtView(View view) {
        // A view can have only one parent, so it is detached from any previous parent before being
        // added.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        extContainer.addView(view);
    }

    public void removeExtView(View view) {
        extContainer.removeView(view);
    }

    /**
     * Enabling cancel also enables closing by touching outside the dialog.
     */
    public AlertDialogView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public AlertDialogView setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public AlertDialogView setOnTimeOutListener(OnDismissListener listener) {
        onTimeOutListener = listener;
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        // Returning early stops a second call from starting a second tick chain, which would make
        // the countdown run twice as fast.
        if (dialog.isShowing()) return;
        dialog.show();
        // With 0 or fewer seconds the timer never starts and the dialog stays until it is
        // dismissed.
        if (style == Style.AlertTime && countdownSeconds > 0) {
            handler.postDelayed(this::tick, 1000);
        }
    }

    private void tick() {
        // For example, 3 seconds show progress 2, 1 and then 0. At the third tick, three seconds
        // after show(), the dialog closes and the time-out listener fires.
        countdownSeconds--;
        if (countdownView != null) countdownView.setProgress(countdownSeconds);
        if (countdownSeconds > 0) {
            handler.postDelayed(this::tick, 1000);
            return;
        }
        // The listener is read before dismissing. Both the dismiss listener and this time-out
        // listener are called on a time-out.
        OnDismissListener timeOut = onTimeOutListener;
        dismissImmediately();
        if (timeOut != null) timeOut.onDismiss(this);
    }

    public void dismiss() {
        dismissImmediately();
    }

    /** 关闭，不加动画 */
    public void dismissImmediately() {
        // Pending ticks are removed even when the dialog is no longer showing.
        handler.removeCallbacksAndMessages(null);
        if (dialog.isShowing()) dialog.dismiss();
    }
}
