/*
 * Callback pair reporting whether a billing client connection succeeded or failed.
 */
package com.jz.platform.pay.common.googlepay;

/**
 * 连接回调
 */
public interface  GoogleBillingClientStateListener {

    void connectSuccess();

    void connectFail();
}
