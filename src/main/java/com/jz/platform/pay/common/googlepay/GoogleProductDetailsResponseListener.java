package com.jz.platform.pay.common.googlepay;

import com.android.billingclient.api.m_2;

import org.jetbrains.annotations.NotNull;

/**
 * ProductDetail查询响应回调
 */
public interface  GoogleProductDetailsResponseListener {

    /**
     * The success callback receives non-null details; the failure callback receives nothing.
     */
    void onProductDetails(@NotNull m_2 details);

    void onProductDetailsFail();
}
