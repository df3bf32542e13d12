/*
 * A toast backed by a PopupWindow with fluent setters, where X is the subclass type so that
 * chained calls return it. setView must come first, since setText and findViewById work on the
 * inflated view. show places the popup at the top centre of the activity's decor view, mYOffset
 * pixels down.
 */
package com.lorranex.cloudgame.common.view.toast;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 页面内的自定义 Toast：布局浮在 Activity 顶部，cancel 之前一直显示。
 */
public class ComToast<X extends ComToast<?>> {
    private final Activity mActivity;
    private final PopupWindow mPopup;
    private View mView;
    private int mYOffset;
    private OnToastListener mListener;

    public ComToast(Activity activity) {
        mActivity = activity;
        mPopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fires for every dismissal, including cancel, and reads mListener at that moment, so a
        // listener set after construction is still called.
        mPopup.setOnDismissListener(() -> {
            if (mListener != null) mListener.onDismiss(this);
        });
    }

    @SuppressWarnings("unchecked")
    public X setView(int layoutId) {
        // Inflating with a null root drops the layout root's own layout parameters; the popup size
        // comes from WRAP_CONTENT instead.
        mView = LayoutInflater.from(mActivity).inflate(layoutId, null);
        mPopup.setContentView(mView);
        return (X) this;
    }

    @SuppressWarnings("unchecked")
    public X setYOffset(int yOffset) {
        mYOffset = yOffset;
        return (X) this;
    }

    @SuppressWarnings("unchecked")
    public X setAnimStyle(int style) {
        mPopup.setAnimationStyle(style);
        return (X) this;
    }

    @SuppressWarnings("unchecked")
    public X setOnToastListener(OnToastListener listener) {
        mListener = listener;
        return (X) this;
    }

    @SuppressWarnings("unchecked")
    public X setText(int viewId, CharSequence text) {
        TextView textView = findViewById(viewId);
        // Before setView, or with an id that is not found, nothing changes and no error is raised.
        if (textView != null) textView.setText(text);
        return (X) this;
    }

    public <V extends View> V findViewById(int id) {
        return mView == null ? null : mView.findViewById(id);
    }

    public boolean isShow() {
        return mPopup.isShowing();
    }

    public void show() {
        // Skipped for a finishing activity or when already showing, so onShow fires at most once
        // for each time the popup is shown.
        if (mActivity.isFinishing() || mPopup.isShowing()) return;
        mPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, mYOffset);
        if (mListener != null) mListener.onShow(this);
    }

    public void cancel() {
        if (mPopup.isShowing()) mPopup.dismiss();
    }
}
