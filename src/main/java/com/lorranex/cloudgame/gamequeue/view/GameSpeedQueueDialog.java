/*
 * Priority queue version of the waiting dialog: it uses the priority layout and forwards cancel
 * and premium clicks to one listener that can be replaced. With no listener set, both clicks do
 * nothing.
 */
package com.lorranex.cloudgame.gamequeue.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lorranex.cloudgame.gamequeue.db.entry.GameQueueEntry;

/**
 * 极速排队弹窗
 */
public class GameSpeedQueueDialog extends GameQueueWaitingDialog {
    private OnButtonClickListener listener;

    public GameSpeedQueueDialog(@NonNull Context context, GameQueueEntry gameQueueEntry) {
        super(context, gameQueueEntry);
    }

    @Override
    public boolean isPriorityQueue() {
        return true;
    }

    @Override
    public void onCancelQueueRequested() {
        if (listener != null) listener.onCancelQueueClick();
    }

    @Override
    public void onPremiumRequested() {
        if (listener != null) listener.onPremiumClick();
    }


    /**
     * Only cancel must be implemented; the premium callback defaults to a no-op.
     */
    public interface OnButtonClickListener {
        void onCancelQueueClick();

        default void onPremiumClick() {
        }
    }


    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }


}
