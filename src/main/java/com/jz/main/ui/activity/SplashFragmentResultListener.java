/*
 * Receives fragment results for SplashActivity and forwards the request key and Bundle either to
 * its terms-result handler or to its general fragment-result handler.
 */
package com.jz.main.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class SplashFragmentResultListener implements FragmentResultListener {
    // Selects which SplashActivity handler this instance forwards to.
    public final int classId;
    public final SplashActivity activity;

    public SplashFragmentResultListener(SplashActivity splashActivity, int i) {
        this.classId = i;
        this.activity = splashActivity;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        // Only id 0 routes to the terms handler; every other id uses the general handler.
        switch (this.classId) {
            case 0:
                SplashActivity.handleTermsResult(this.activity, str, bundle);
                return;
            default:
                SplashActivity.handleFragmentResult(this.activity, str, bundle);
                return;
        }
    }
}
