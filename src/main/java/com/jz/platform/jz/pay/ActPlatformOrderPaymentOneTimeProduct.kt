/*
 * Runs the payment request for a one-time order that has already been placed, then routes the
 * result. On success, payType 4 is answered directly through manager.sendPayResult. Any other
 * payType wraps the server's payInfo and a channel name chosen from payType in a
 * PlatformPaymentData and hands it to PlatformPayComUtils. API errors and thrown exceptions go
 * through dispatchOneTimeError against the OneTimeUiRequest with the "payment_api" stage. Once the
 * account session captured at construction is no longer current, every outcome is skipped.
 */
package com.jz.platform.jz.pay

import android.app.Activity
import app.account.AccountSession
import app.account.UserSession
import app.payment.ShopOrderPaymentRequest
import app.response.DataResult
import com.jz.platform.pay.common.R
import com.jz.platform.pay.common.googlepay.OneTimeUiRequest
import com.jz.platform.pay.common.model.PaymentError
import com.jz.platform.pay.common.model.PlatformPaymentData
import com.jz.platform.pay.common.utils.PlatformPayComUtils

/**
 * Errors are dispatched against request, which may be null. payType selects between the direct
 * result and the platform channel.
 */
internal class ActPlatformOrderPaymentOneTimeProduct(
        private val manager: PlatformJZPayManager,
        private val shopRequest: ShopOrderPaymentRequest,
        private val user: AccountSession,
        private val payType: Int,
        private val activity: Activity,
        private val productId: String,
        private val accountId: String,
        private val orderSn: String,
        private val productName: String,
        private val productType: String,
        private val price: Double,
        private val total: Double,
        private val request: OneTimeUiRequest?
    ) {
        suspend fun run() {
            try {
                // Like the one-time order step, this passes null as the second argument, where the
                // subscription payment classes pass the launch owner.
                val pay = manager.repository.shopOrderPayment(shopRequest, null)
                // If the session changed during the call, the result is dropped without any
                // callback, so neither success nor error reaches the caller.
                if (!UserSession.stateLock.isCurrent(user)) return
                when (pay) {
                    is DataResult.Success -> {
                        // payType 4 finishes here with code 0 and opens no platform payment UI.
                        // Every other value goes on to the platform call below.
                        if (payType == 4) {
                            manager.sendPayResult(0, "jifen_type", "success")
                        } else {
                            // Only 11, 12 and 13 map to a channel name. Any other value that
                            // reaches this point, for example 3, yields an empty channel string.
                            val channel = when (payType) {
                                11 -> "pagsmile"
                                12 -> "googlepay"
                                13 -> "payermax"
                                else -> ""
                            }
                            // A null payInfo becomes an empty string, so the platform call is
                            // still made without payment data instead of stopping here.
                            val paymentData = PlatformPaymentData(
                                "payment",
                                pay.data.payInfo ?: "",
                                channel,
                                "android",
                                orderSn,
                                false
                            )
                            // The ?. call does nothing, and reports nothing, when
                            // PlatformPayComUtils.instance is null.
                            PlatformPayComUtils.instance?.actLianYunPayCommon(
                                activity,
                                productId,
                                accountId,
                                paymentData,
                                productName,
                                productType,
                                price,
                                total
                            )
                        }
                    }

                    is DataResult.Error -> {
                        // The exception's message is preferred over the generic resource text, and
                        // either one is embedded in the formatted user message.
                        val errorMessage =
                            pay.exception.message ?: manager.context.resources.getString(R.string.payment_error_payment_api_exception)
                        val userMessage = manager.context.resources.getString(R.string.payment_error_payment_api_failed, errorMessage)
                        manager.dispatchOneTimeError(
                            request,
                            PaymentError.PaymentApiFailed(
                                errorMessage = errorMessage,
                                errorCode = -1,
                                formattedMessage = userMessage
                            ),
                            "payment_api"
                        )
                    }

                    else -> {
                        // A status that is neither Success nor Error is reported as an unknown
                        // error, with the same resource text as raw and formatted message.
                        val message = manager.context.resources.getString(R.string.payment_error_payment_api_status_abnormal)
                        manager.dispatchOneTimeError(
                            request,
                            PaymentError.UnknownError(
                                errorMessage = message,
                                formattedMessage = message
                            ),
                            "payment_api"
                        )
                    }
                }
            } catch (e: Exception) {
                // Unlike the one-time order step, a session change here only returns; no key or
                // pending entry is touched.
                if (!UserSession.stateLock.isCurrent(user)) return
                val errorMessage = e.message ?: manager.context.resources.getString(R.string.payment_error_payment_api_exception)
                val userMessage = manager.context.resources.getString(R.string.payment_error_payment_api_failed, errorMessage)
                manager.dispatchOneTimeError(
                    request,
                    PaymentError.PaymentApiFailed(
                        errorMessage = errorMessage,
                        errorCode = -1,
                        formattedMessage = userMessage
                    ),
                    "payment_api"
                )
            }
        }
    }
