/*
 * Callback pair for consuming a purchase, with a response string on success.
 */
package com.jz.platform.pay.common.googlepay;

import org.jetbrains.annotations.NotNull;

/**
 * 消耗回调
 */
public interface  GoogleConsumeResponseListener {

    void onConsumeResponse(@NotNull String response);

    void onConsumeFail();
}
