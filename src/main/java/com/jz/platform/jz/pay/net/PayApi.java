/*
 * Declares two Retrofit POST calls, one placing an order and one submitting a payment, each
 * completing a Kotlin Continuation with its parsed response. The AccountSession is passed as a
 * @Tag, which attaches it to the OkHttp request so interceptors can read it by type; it is not
 * sent as part of the body.
 */
package com.jz.platform.jz.pay.net;

import app.account.AccountSession;

import app.payment.PlaceOrderRequest;
import app.payment.PlatformJZOrderResponse;
import app.payment.PlatformJZPaymentResponse;
import app.payment.ShopOrderPaymentRequest;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Tag;

public interface PayApi {
    @POST("/api/v1/client/order/v2")
    Object placeOrder(
            @Body
            @NotNull
            PlaceOrderRequest request,

            @Tag
            AccountSession session,

            @NotNull
            Continuation<? super PlatformJZOrderResponse> continuation
    );

    @POST("/api/v1/client/order/payment")
    Object submitPayment(
            @Body @NotNull ShopOrderPaymentRequest request,
            @Tag AccountSession session,
            @NotNull Continuation<? super PlatformJZPaymentResponse> continuation
    );

}
