/*
 * Callback that receives the closing AlertDialogView as its argument.
 */
package com.lorranex.cloudgame.alertview;

/**
 * 弹窗关闭（或倒计时结束）的回调，参数为 AlertDialogView。
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
