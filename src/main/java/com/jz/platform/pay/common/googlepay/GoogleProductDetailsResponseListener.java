/*
 * Callback pair for a product lookup: a non-null ProductDetails on success, or a failure call with
 * no arguments.
 */
package com.jz.platform.pay.common.googlepay;

import com.android.billingclient.api.ProductDetails;

import org.jetbrains.annotations.NotNull;

/**
 * ProductDetail查询响应回调
 */
public interface  GoogleProductDetailsResponseListener {

    void onProductDetails(@NotNull ProductDetails details);

    void onProductDetailsFail();
}
