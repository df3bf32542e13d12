/*
 * Marks the waiting dialog as a normal, non-priority queue and passes the base dialog's
 * cancel-queue and premium requests to an optional OnButtonClickListener set by the caller. When
 * no listener is set, both requests do nothing.
 */
package com.lorranex.cloudgame.gamequeue.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lorranex.cloudgame.gamequeue.db.entry.GameQueueEntry;

/**
 * 普通排队等待对话框
 */
public class GameNormalQueueDialog extends GameQueueWaitingDialog {
    @Override
    public boolean isPriorityQueue() {
        return false;
    }

    // 添加按钮点击监听接口
    public interface OnButtonClickListener {
        void onCancelQueueClick();

        void onPremiumClick();

        void onHideClick();
    }

    /**
     * 用于Normal模式（正常排队）
     */

    private OnButtonClickListener listener;

    /**
     * All setup is left to the base dialog with the given queue entry.
     */
    public GameNormalQueueDialog(@NonNull Context context, GameQueueEntry info) {
        super(context, info);
    }

    // 设置监听器的方法
    public void setOnButtonClickListener(GameNormalQueueDialog.OnButtonClickListener listener) {
        this.listener = listener;
    }

    // 取消排队需要回调一下
    @Override
    public void onCancelQueueRequested() {
        // 回调点击事件
        if (listener != null) {
            listener.onCancelQueueClick();
        }
    }

    @Override
    public void onPremiumRequested() {
        if (listener != null) {
            listener.onPremiumClick();
        }
    }
}
