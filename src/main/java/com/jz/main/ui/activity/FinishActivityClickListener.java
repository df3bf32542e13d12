package com.jz.main.ui.activity;

import android.view.View;

import app.ui.base.BaseActivity;

/**
 * The action picks the activity type to cast to. A value that does not match the activity passed
 * in throws ClassCastException.
 */
public final class FinishActivityClickListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity activity;

    public FinishActivityClickListener(BaseActivity baseActivity, int i) {
        this.action = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        switch (action) {
            case 0: {
                int initFlag = AppearanceActivity.INIT_FLAG;
                ((AppearanceActivity) baseActivity).finish();
                return;
            }
            case 1: {
                int initFlag = DeleteAccountActivity.INIT_FLAG;
                ((DeleteAccountActivity) baseActivity).finish();
                return;
            }
            case 2: {
                String tag = JZBridgeWebViewActivity.TAG;
                ((JZBridgeWebViewActivity) baseActivity).finish();
                return;
            }
            case 3: {
                int initFlag = TermsPrivacyWebViewActivity.INIT_FLAG;
                ((TermsPrivacyWebViewActivity) baseActivity).finish();
                return;
            }
            // Every action other than 0 to 3 lands here and expects a WebViewActivity.
            default: {
                int initFlag = WebViewActivity.INIT_FLAG;
                ((WebViewActivity) baseActivity).finish();
                return;
            }
        }
    }
}
