/*
 * Gives the payment screens two suspending server calls: placing an order and submitting a
 * shop-order payment. Each wraps a PayApi call in apiCallData, which returns the outcome as a
 * DataResult. The Retrofit service is created lazily on first use.
 */
package com.jz.platform.jz.pay.net

import android.content.Context
import app.account.AccountSession
import app.payment.PlaceOrderRequest
import app.payment.PlatformJZOrderData
import app.payment.PlatformJZPaymentData
import app.payment.ShopOrderPaymentRequest
import app.response.DataResult
import com.jz.common.network.NetworkFactory
import com.jz.common.network.apiCallData

class PlatformJZPayRepository(context: Context) {
    /**
     * Keeps only the application context, so an Activity passed in is not retained.
     */
    private val context = context.applicationContext

    suspend fun placeOrder(
        orderRequest: PlaceOrderRequest,
        user: AccountSession?
    ): DataResult<PlatformJZOrderData> {
        return apiCallData(context) {
            apiService.placeOrder(orderRequest, user)
        }
    }

    suspend fun shopOrderPayment(
        shopOrderRequest: ShopOrderPaymentRequest,
        user: AccountSession?,
    ): DataResult<PlatformJZPaymentData> {
        return apiCallData(context) {
            apiService.submitPayment(shopOrderRequest, user)
        }
    }

    /**
     * Created on the first placeOrder or shopOrderPayment call from the Retrofit instance
     * NetworkFactory supplies for this context.
     */
    private val apiService by lazy {
        NetworkFactory.getRetrofit(this.context).create(PayApi::class.java)
    }
}
