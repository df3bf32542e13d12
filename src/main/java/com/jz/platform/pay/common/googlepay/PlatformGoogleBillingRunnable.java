/*
 * Packages a billing launch for PlatformGoogleBillingManager as a Runnable, storing the activity
 * and BillingFlowParams so they can be used later when run() is called. The id chosen at
 * construction decides which of the manager's static launch tasks receives them.
 */
package com.jz.platform.pay.common.googlepay;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;

public final class PlatformGoogleBillingRunnable implements Runnable {
    public final int id;
    public final Activity activity;
    public final BillingFlowParams billingFlowParams;
    public final PlatformGoogleBillingManager manager;

    public PlatformGoogleBillingRunnable(PlatformGoogleBillingManager platformGoogleBillingManager, Activity activity, BillingFlowParams billingFlowParams, int id) {
        this.id = id;
        this.manager = platformGoogleBillingManager;
        this.activity = activity;
        this.billingFlowParams = billingFlowParams;
    }

    @Override
    public final void run() {
        // Id 0 runs the subscription update task, and every other id runs the ordinary billing
        // flow task.
        switch (this.id) {
            case 0:
                PlatformGoogleBillingManager.launchSubscriptionUpdateTask(this.manager, this.activity, this.billingFlowParams);
                return;
            default:
                PlatformGoogleBillingManager.launchBillingFlowTask(this.manager, this.activity, this.billingFlowParams);
                return;
        }
    }
}
