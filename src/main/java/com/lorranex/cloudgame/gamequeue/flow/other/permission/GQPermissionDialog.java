/*
 * Modal dialog that shows an HTML-formatted explanation with two buttons and reports which one was
 * pressed to a GQPermissionDialogCallback. Each constructor passes its arguments to the Dialog
 * superclass and then runs initDialog, which inflates the layout and wires the buttons.
 * setDialogParams can then set the button labels. A click calls the callback, if one is set,
 * before the dialog dismisses itself.
 */
package com.lorranex.cloudgame.gamequeue.flow.other.permission;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorranex.cloudgame.AppResourceIds;

public class GQPermissionDialog extends Dialog {
    private Context mContext;
    private TextView mTv_content;
    private Button mBtn_left;
    private Button mBtn_right;
    private GQPermissionDialogCallback mCallback;

    public GQPermissionDialog(@NonNull Context context, @NonNull String content, GQPermissionDialogCallback callback) {
        super(context);
        initDialog(context, content, callback);
    }

    public GQPermissionDialog(@NonNull Context context, @NonNull String content, int themeResId,
                              GQPermissionDialogCallback callback) {
        super(context, themeResId);
        initDialog(context, content, callback);
    }

    public GQPermissionDialog(@NonNull Context context, @NonNull String content, boolean cancelable,
                              OnCancelListener cancelListener, GQPermissionDialogCallback callback) {
        super(context, cancelable, cancelListener);
        initDialog(context, content, callback);
    }

    /**
     * Runs after super, so getWindow returns this dialog's window. setContentView must come before
     * findViewById, or no views are found. The transparent window background lets the layout's own
     * background show, and touches outside do not dismiss the dialog.
     */
    private void initDialog(Context context, String content, GQPermissionDialogCallback callback) {
        this.mContext = context;
        this.mCallback = callback;
        // 将背景改为透明
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        this.setCanceledOnTouchOutside(false);

        setContentView(AppResourceIds.layout.gq_permission_dialog_layout);
        mTv_content = (TextView) findViewById(AppResourceIds.id.tv_dialog_content);
        // Html.fromHtml lets the content string carry markup such as bold text.
        mTv_content.setText(Html.fromHtml(content));

        mBtn_left = findViewById(AppResourceIds.id.btn_left);
        mBtn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback may be null, in which case the button only dismisses the dialog.
                if (getCallback(GQPermissionDialog.this) != null) {
                    getCallback(GQPermissionDialog.this).onClickCancle();
                }

                GQPermissionDialog.this.dismiss();
            }
        });


        mBtn_right = findViewById(AppResourceIds.id.btn_right);
        mBtn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCallback(GQPermissionDialog.this) != null) {
                    getCallback(GQPermissionDialog.this).onClickConfirm();
                }

                GQPermissionDialog.this.dismiss();
            }
        });
    }

    /**
     * Static accessor that both click listeners use to read mCallback at click time.
     */
    public static GQPermissionDialogCallback getCallback(GQPermissionDialog dialog) {
        return dialog.mCallback;
    }

    /**
     * @param strLeft  左侧按钮文案
     * @param strRight 右侧按钮文案
     */
    public void setDialogParams(String strLeft, String strRight) {
        mBtn_left.setText(strLeft);
        mBtn_right.setText(strRight);
    }
}
