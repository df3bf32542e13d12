/*
 * Wraps one call to launchBillingFlowInternal as a Runnable, so a one-time purchase flow can be
 * launched by anything that runs tasks. All arguments are fixed at construction and passed on
 * unchanged when run is called.
 */
package com.jz.platform.pay.common.googlepay;

import android.app.Activity;

/**
 * 一次性支付启动任务
 */
public final class OneTimeLaunchTask implements Runnable {
    public final PlatformGoogleBillingManager manager;
    public final Activity activity;
    public final com.android.billingclient.api.f_2 billingParams;
    public final OneTimeUiRequest request;
    public final String productId;
    public final PlatformGooglePayManager.NativeSubscriptionUi ui;

    public OneTimeLaunchTask(PlatformGoogleBillingManager manager, Activity activity, com.android.billingclient.api.f_2 billingParams, OneTimeUiRequest request, String productId, PlatformGooglePayManager.NativeSubscriptionUi ui) {
        this.manager = manager;
        this.activity = activity;
        this.billingParams = billingParams;
        this.request = request;
        this.productId = productId;
        this.ui = ui;
    }

    @Override
    public void run() {
        // Unlike SubscriptionLaunchTask, it passes its OneTimeUiRequest in place of null.
        this.manager.launchBillingFlowInternal(this.activity, this.billingParams, this.request, this.productId, this.ui);
    }
}
