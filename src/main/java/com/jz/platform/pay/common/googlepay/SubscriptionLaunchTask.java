/*
 * Wraps one call to launchBillingFlowInternal as a Runnable for a subscription purchase flow, with
 * all arguments fixed at construction.
 */
package com.jz.platform.pay.common.googlepay;

import android.app.Activity;

/**
 * 订阅支付启动任务
 */
public final class SubscriptionLaunchTask implements Runnable {
    public final PlatformGoogleBillingManager manager;
    public final Activity activity;
    public final com.android.billingclient.api.f_2 billingParams;
    public final String productId;
    public final PlatformGooglePayManager.NativeSubscriptionUi ui;

    public SubscriptionLaunchTask(PlatformGoogleBillingManager manager, Activity activity, com.android.billingclient.api.f_2 billingParams, String productId, PlatformGooglePayManager.NativeSubscriptionUi ui) {
        this.manager = manager;
        this.activity = activity;
        this.billingParams = billingParams;
        this.productId = productId;
        this.ui = ui;
    }

    @Override
    public void run() {
        // The OneTimeUiRequest slot is always null here; only activity, billingParams, productId
        // and ui come from the constructor.
        this.manager.launchBillingFlowInternal(this.activity, this.billingParams, null, this.productId, this.ui);
    }
}
