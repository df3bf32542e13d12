/*
 * Forwards touch events to a static handler on either the login activity or the game suspend view,
 * chosen by id, and returns that handler's boolean as the onTouch result.
 */
package com.jz.platform.jz.login.ui.activity;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lorranex.cloudgame.game.view.GameActivitySuspendView;

public final class PlatformJZLoginTouchListener implements View.OnTouchListener {
    public final int id;
    /**
     * This is typed only as KeyEvent.Callback, and the id decides which concrete class it is cast
     * to, so the two must match or onTouch throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    public PlatformJZLoginTouchListener(KeyEvent.Callback callback, int id) {
        this.id = id;
        this.target = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.id) {
            case 0:
                return PlatformJZLoginActivity.onClearInputTouch((PlatformJZLoginActivity) this.target, view, motionEvent);
            default:
                return GameActivitySuspendView.onGestureTouch((GameActivitySuspendView) this.target, view, motionEvent);
        }
    }
}
