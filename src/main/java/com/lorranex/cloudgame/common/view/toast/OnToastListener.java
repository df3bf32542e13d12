/*
 * Callbacks for ComToast: onShow after show places the popup, and onDismiss whenever it closes.
 */
package com.lorranex.cloudgame.common.view.toast;

/**
 * ComToast 显示与消失的回调。
 */
public interface OnToastListener {
    void onShow(ComToast toast);

    void onDismiss(ComToast toast);
}
