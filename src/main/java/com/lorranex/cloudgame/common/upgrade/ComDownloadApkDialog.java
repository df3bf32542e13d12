/*
 * Shows download progress as a read-only seek bar with a percentage label. Callers pass progress
 * as a string to gameLoadingDialog, which posts it to the handler. The handler parses the value,
 * clamps it to 0..100 and updates both views only while the dialog is showing. Dismissing, whether
 * directly or through downloadFinished, removes queued progress messages so that none arrive after
 * the dialog closes.
 */
package com.lorranex.cloudgame.common.upgrade;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorranex.cloudgame.AppResourceIds;

/**
 * Dialog box showing APK download progress
 */

public class ComDownloadApkDialog extends Dialog {
    private Context mContext;
    private View mView;
    private SeekBar downloadProgress;
    private TextView progressValve;
    private final int PROGRESS_VALUE = 256;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the dialog, so each
     * progress update runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == PROGRESS_VALUE && isShowing()) {
                // parseInt throws NumberFormatException on a non-numeric string; 150 becomes 100
                // and -5 becomes 0.
                final int max = Math.max(0, Math.min(100, Integer.parseInt(msg.obj.toString())));
                downloadProgress.setProgress(max);
                progressValve.setText(max + "%");
            }
        }
    };
    public ComDownloadApkDialog(Context context) {
        super(context, AppResourceIds.style.ComDialogStyle);
        mContext = context;
        // The back press can still cancel the dialog, and ComDownLoadApkUtils hooks that cancel to
        // the loader; touches outside the dialog cannot cancel it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        mView = LayoutInflater.from(mContext).inflate(AppResourceIds.layout.com_download_apk_layout, null);
        downloadProgress = mView.findViewById(AppResourceIds.id.downloadProgress);
        downloadProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consuming every touch keeps the user from dragging the bar.
                return true;
            }
        });
        progressValve = mView.findViewById(AppResourceIds.id.progressValve);
        downloadProgress.getThumb().setColorFilter(Color.parseColor("#4A90E2"), PorterDuff.Mode.SRC_ATOP);
        setContentView(mView);
    }

    @Override
    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    public void downloadFinished() {
        handler.removeCallbacksAndMessages(null);
        if (isShowing()) {
            dismiss();
        }
    }

    public void gameLoadingDialog(String value) {
        if (value != null) {
            Message message = new Message();
            message.what = PROGRESS_VALUE;
            message.obj = value;
            handler.sendMessage(message);
        }
    }
}
