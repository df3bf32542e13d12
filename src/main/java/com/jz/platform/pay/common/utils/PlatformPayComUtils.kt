/*
 * Routes a purchase to a payment client chosen by the payment data's pay_client string. For Google
 * Play it picks the subscription or one-time product flow from isSubs and forwards the order
 * number, product type and id, both prices and pay_info. The class is a lazily created,
 * process-wide singleton reached through instance.
 */
package com.jz.platform.pay.common.utils

import android.app.Activity
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager
import com.jz.platform.pay.common.model.PlatformPaymentData

class PlatformPayComUtils private constructor() {

    companion object {

        @Volatile
        var instance: PlatformPayComUtils? = null
            get() {
                return field ?: synchronized(this) {
                    field ?: PlatformPayComUtils().also { field = it }
                }
            }
            private set

    }


    fun actLianYunPayCommon(
        activity: Activity,
        productName: String,
        productDetails: String,
        paymentModel: PlatformPaymentData,
        jzProductType: String,//商品类型
        jzProductId: String,//商品id
        price: Double,
        priceCost: Double,
    ) {
        // The match is an exact string comparison, so a pay_client value matching no branch makes
        // the call do nothing.
        when (paymentModel.pay_client) {
            "googlepay" -> {
                //Google支付
                if (paymentModel.isSubs) PlatformGooglePayManager.getInstance().actStartGooglePaySubscription(
                    activity,
                    paymentModel.pay_jz_order,
                    jzProductType,
                    jzProductId,
                    price,
                    priceCost,
                    paymentModel.pay_info
                )
                else PlatformGooglePayManager.getInstance().actStartGooglePayOneTimeProduct(
                    activity,
                    paymentModel.pay_jz_order,
                    jzProductType,
                    jzProductId,
                    price,
                    priceCost,
                    paymentModel.pay_info
                )
            }

            "pagsmile" -> {
            }

            "payermax" -> {
                //pay max支付

            }

        }
    }


}
