package com.jz.platform.jz.pay.net;

import app.account.AccountSession;

import app.payment.PlaceOrderRequest;
import app.payment.PlatformJZOrderResponse;
import app.payment.PlatformJZPaymentResponse;
import app.payment.ShopOrderPaymentRequest;

import I4.o;
import I4.x_2;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Suspend-style payment calls, each sending the account session with its request body.
 */
public interface PayApi {
    /**
     * Creates an order and returns a PlatformJZOrderResponse.
     */
    @o("/api/v1/client/order/v2")
    Object placeOrder(
            @I4.a_2
            @NotNull
            PlaceOrderRequest request,

            @x_2
            AccountSession session,

            @NotNull
            Continuation<? super PlatformJZOrderResponse> continuation
    );

    /**
     * Submits payment for an order and returns a PlatformJZPaymentResponse.
     */
    @o("/api/v1/client/order/payment")
    Object submitPayment(
            @I4.a_2 @NotNull ShopOrderPaymentRequest request,
            @x_2 AccountSession session,
            @NotNull Continuation<? super PlatformJZPaymentResponse> continuation
    );

}
