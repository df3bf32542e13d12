/*
 * Receives Play Billing product-details responses and hands them, together with the product id
 * list captured at construction, to a static handler on PlatformGoogleBillingManager. The id picks
 * whether the response is treated as an in-app or a subscription query.
 */
package com.jz.platform.pay.common.googlepay;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.List;

public final class PlatformGoogleBillingProductDetailsListener implements ProductDetailsResponseListener {
    public final int id;
    public final PlatformGoogleBillingManager manager;
    public final List productIds;

    public PlatformGoogleBillingProductDetailsListener(PlatformGoogleBillingManager platformGoogleBillingManager, List list, int id) {
        this.id = id;
        this.manager = platformGoogleBillingManager;
        this.productIds = list;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        // Id 0 goes to the in-app handler, and any other id goes to the subscription handler.
        switch (this.id) {
            case 0:
                PlatformGoogleBillingManager.onInappProductDetails(this.manager, this.productIds, billingResult, queryProductDetailsResult);
                return;
            default:
                PlatformGoogleBillingManager.onSubscriptionProductDetails(this.manager, this.productIds, billingResult, queryProductDetailsResult);
                return;
        }
    }
}
