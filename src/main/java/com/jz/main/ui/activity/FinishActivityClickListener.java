/*
 * Click listener that closes the activity it was built with. The action code picks the expected
 * type: 0 appearance, 1 delete-account, 2 bridge web view, 3 terms and privacy web view, and any
 * other value the plain web view screen. Each branch casts before calling finish(), so a
 * mismatched activity and code throws ClassCastException on click.
 */
package com.jz.main.ui.activity;

import android.view.View;

import android.app.Activity;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final int action;
    public final Activity activity;

    public FinishActivityClickListener(Activity baseActivity, int i) {
        this.action = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity baseActivity = this.activity;
        switch (action) {
            case 0: {
                ((AppearanceActivity) baseActivity).finish();
                return;
            }
            case 1: {
                ((DeleteAccountActivity) baseActivity).finish();
                return;
            }
            case 2: {
                ((JZBridgeWebViewActivity) baseActivity).finish();
                return;
            }
            case 3: {
                ((TermsPrivacyWebViewActivity) baseActivity).finish();
                return;
            }
            default: {
                ((WebViewActivity) baseActivity).finish();
                return;
            }
        }
    }
}
