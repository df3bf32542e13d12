/*
 * Lets the keyboard's done action start a login on the given activity.
 */
package com.jz.platform.jz.login.ui.activity;

import android.view.KeyEvent;
import android.widget.TextView;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final PlatformJZLoginActivity activity;

    public LoginEditorActionListener(PlatformJZLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 = EditorInfo.IME_ACTION_DONE
        if (i == 6) {
            this.activity.attemptLogin();
            // Returning true consumes the action; any other action returns false so the default
            // handling still runs.
            return true;
        }
        return false;
    }
}
