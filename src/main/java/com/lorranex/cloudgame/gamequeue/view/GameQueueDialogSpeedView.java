/*
 * Shows a transparent-background, untitled dialog with a content text and cancel and OK buttons,
 * and reports which button was pressed through a boolean callback. The content may be set before
 * or after onCreate: setting it earlier stores it for onCreate to apply, and setting it later also
 * updates the text view. onStart sizes the window width from the screen width.
 */
package com.lorranex.cloudgame.gamequeue.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorranex.cloudgame.AppResourceIds;

public class GameQueueDialogSpeedView extends Dialog {

    /**
     * It starts empty and setting null stores empty, so onCreate never sets a null text.
     */
    private CharSequence content = "";

    private TextView mTVSpeedContent;
    private TextView mTVSpeedCancle;
    private TextView mTVSpeedOk;
    private GameQueueSpeedDialogCallback callback;

    public GameQueueDialogSpeedView(@NonNull Context context) {
        super(context);
    }

    public void initSpeedCartTypeContent(CharSequence content) {
        if (content == null) content = "";
        this.content = content;
        // Before onCreate the text view does not exist yet, and onCreate applies the stored
        // content.
        if(mTVSpeedContent == null) return;
        mTVSpeedContent.setText(content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The buttons do not dismiss the dialog themselves, and touches outside it do not close
        // it.
        setCanceledOnTouchOutside(false);
        setContentView(AppResourceIds.layout.gq_speed_card_layout_view);


        // 初始化控件
        mTVSpeedContent = findViewById(AppResourceIds.id.tv_gq_speed_card_content);
        mTVSpeedCancle = findViewById(AppResourceIds.id.tv_gq_cancle);
        mTVSpeedOk = findViewById(AppResourceIds.id.tv_gq_ok);
        mTVSpeedContent.setText(content);
        mTVSpeedCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消按钮：回调取消结果
                if (callback != null) {
                    // The cancel button reports true and the OK button reports false.
                    callback.gameQueueSpeedDialogCallback(true);
                }


            }
        });

        mTVSpeedOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确认按钮：回调确认结果
                if (callback != null) {
                    callback.gameQueueSpeedDialogCallback(false);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getWindow() != null) {
            float density = getContext().getResources().getDisplayMetrics().density;
            int screenW = getContext().getResources().getDisplayMetrics().widthPixels;
            // Example: a 1080 px screen at density 3 gives min(1080 - 144, 1260) = 936 px; a wide
            // tablet is capped at 420dp.
            int maxWidth = Math.min(screenW - Math.round(48 * density), Math.round(420 * density));
            getWindow().setLayout(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    // 定义一个回调接口，用来传递按钮点击结果
    public interface GameQueueSpeedDialogCallback {
        void gameQueueSpeedDialogCallback(boolean isCancle);
    }

    // 创建一个方法来设置回调
    public void setCallback(GameQueueSpeedDialogCallback callback) {
        this.callback = callback;
    }


    public GameQueueDialogSpeedView(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public GameQueueDialogSpeedView(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
