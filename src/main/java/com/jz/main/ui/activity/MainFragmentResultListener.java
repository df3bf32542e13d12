/*
 * Receives fragment results for MainActivity and forwards the request key and result Bundle to
 * either the popup handler or the resume handler. The choice is set by the id fixed when the
 * listener was built.
 */
package com.jz.main.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class MainFragmentResultListener implements FragmentResultListener {
    // Selects which MainActivity handler this instance forwards to.
    public final int classId;
    public final MainActivity activity;

    public MainFragmentResultListener(MainActivity mainActivity, int i) {
        this.classId = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        // Only id 0 reaches the popup handler; all other ids reach the resume handler.
        switch (this.classId) {
            case 0:
                MainActivity.onPopupFragmentResult(this.activity, str, bundle);
                return;
            default:
                MainActivity.onResumeFragmentResult(this.activity, str, bundle);
                return;
        }
    }
}
