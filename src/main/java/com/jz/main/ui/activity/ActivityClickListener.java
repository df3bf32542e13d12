/*
 * Adapts one View.OnClickListener type to the click handlers of several activities. The
 * constructor records an activity and a numeric id, and each click passes that activity and the
 * clicked view to the static handler the id selects.
 */
package com.jz.main.ui.activity;

import android.view.View;

import com.jz.common.base.activity.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {
    // Selects which activity and handler this instance forwards to.
    public final int classId;
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity baseActivity, int i) {
        this.classId = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        // The id must match the activity's concrete type, or the cast throws ClassCastException.
        // Ids outside 0 to 3, such as 9 or -1, all reach the WebViewActivity handler.
        switch (this.classId) {
            case 0:
                AppearanceActivity.onNavigateUp((AppearanceActivity) this.activity, view);
                return;
            case 1:
                DeleteAccountActivity.onViewClick((DeleteAccountActivity) this.activity, view);
                return;
            case 2:
                JZBridgeWebViewActivity.onViewClick((JZBridgeWebViewActivity) this.activity, view);
                return;
            case 3:
                TermsPrivacyWebViewActivity.onViewClick((TermsPrivacyWebViewActivity) this.activity, view);
                return;
            default:
                WebViewActivity.onViewClick((WebViewActivity) this.activity, view);
                return;
        }
    }
}
