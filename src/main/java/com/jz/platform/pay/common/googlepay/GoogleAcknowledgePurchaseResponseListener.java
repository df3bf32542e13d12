/*
 * Callback pair for acknowledging a purchase: a non-null response string on success, a call with
 * no arguments on failure.
 */
package com.jz.platform.pay.common.googlepay;

import org.jetbrains.annotations.NotNull;

/**
 * 确认购买回调
 */
public interface  GoogleAcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(@NotNull String response);

    void onAcknowledgePurchaseFail();
}
