/*
 * Runs the payment request for a subscription order that has already been placed. On success it
 * hands the returned payInfo to manager.startPayment, or finishes directly through sendPayResult
 * when payType is 4. When a SubscriptionLaunch is given, PlatformGooglePayManager must still own
 * it both before the request and after it returns; otherwise the flow stops with no callback. The
 * launch owner travels with the payment request to the repository. Errors go through
 * dispatchPaymentError with the "payment_api" stage and carry no UI request, unlike the one-time
 * flow.
 */
package com.jz.platform.jz.pay

import android.app.Activity
import app.payment.ShopOrderPaymentRequest
import app.response.DataResult
import com.jz.platform.pay.common.R
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager
import com.jz.platform.pay.common.model.PaymentError

/**
 * launch may be null. In that case no ownership checks are made, and the repository receives a
 * null handle.
 */
internal class ActPlatformOrderPaymentSubscription(
        private val launch: PlatformGooglePayManager.SubscriptionLaunch?,
        private val manager: PlatformJZPayManager,
        private val shopRequest: ShopOrderPaymentRequest,
        private val payType: Int,
        private val activity: Activity,
        private val productId: String,
        private val accountId: String,
        private val productName: String,
        private val productType: String,
        private val orderType: String,
        private val price: Double,
        private val total: Double,
        private val orderSn: String
    ) {
        suspend fun run() {
            try {
                // Because let is inline, the return inside it leaves run itself, so a launch that
                // is no longer owned ends the flow before any network call.
                val subHandle = launch?.let {
                    if (!PlatformGooglePayManager.getInstance().ownsSubscriptionLaunch(it)) return
                    it.owner
                }
                val pay = manager.repository.shopOrderPayment(shopRequest, subHandle)
                // Ownership is checked again because it can change while the call is suspended; a
                // null launch skips this check.
                if (launch != null && !PlatformGooglePayManager.getInstance().ownsSubscriptionLaunch(launch)) return
                when (pay) {
                    is DataResult.Success -> {
                        // payType 4 ends with code 0 without starting a platform payment. Any
                        // other value is forwarded to startPayment together with the launch.
                        if (payType == 4) {
                            manager.sendPayResult(0, "jifen_type", "success")
                        } else {
                            manager.startPayment(
                                activity,
                                productId,
                                accountId,
                                payType,
                                pay.data.payInfo ?: "",
                                productName,
                                productType,
                                orderType,
                                price,
                                total,
                                orderSn,
                                launch
                            )
                        }
                    }

                    is DataResult.Error -> {
                        // The exception's message is preferred over the resource fallback, and
                        // either one is wrapped into the formatted user message.
                        val errorMessage =
                            pay.exception.message ?: manager.context.resources.getString(R.string.payment_error_payment_api_exception)
                        val userMessage = manager.context.resources.getString(R.string.payment_error_payment_api_failed, errorMessage)
                        manager.dispatchPaymentError(
                            PaymentError.PaymentApiFailed(
                                errorMessage = errorMessage,
                                errorCode = -1,
                                formattedMessage = userMessage
                            ),
                            "payment_api"
                        )
                    }

                    else -> {
                        // A status that is neither Success nor Error becomes an unknown error,
                        // using one resource text for both messages.
                        val message = manager.context.resources.getString(R.string.payment_error_payment_api_status_abnormal)
                        manager.dispatchPaymentError(
                            PaymentError.UnknownError(
                                errorMessage = message,
                                formattedMessage = message
                            ),
                            "payment_api"
                        )
                    }
                }
            } catch (e: Exception) {
                // Thrown exceptions are reported with no ownership or session check first, in the
                // same PaymentApiFailed shape as an Error result.
                val errorMessage = e.message ?: manager.context.resources.getString(R.string.payment_error_payment_api_exception)
                val userMessage = manager.context.resources.getString(R.string.payment_error_payment_api_failed, errorMessage)
                manager.dispatchPaymentError(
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
