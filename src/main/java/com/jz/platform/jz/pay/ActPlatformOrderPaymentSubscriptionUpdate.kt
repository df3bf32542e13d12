/*
 * Runs the payment request for a subscription upgrade or downgrade order. On success it forwards
 * payInfo together with subscriptionType, updateType and updateTag to manager.startPaymentUpdate,
 * or finishes through sendPayResult when payType is 4. A non-null SubscriptionLaunch must be owned
 * by PlatformGooglePayManager both before and after the suspended repository call. If ownership is
 * lost at either point, run returns without any callback. Failures are reported through
 * dispatchPaymentError with the "payment_api" stage.
 */
package com.jz.platform.jz.pay

import android.app.Activity
import app.payment.ShopOrderPaymentRequest
import app.response.DataResult
import com.jz.platform.pay.common.R
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager
import com.jz.platform.pay.common.model.PaymentError

/**
 * subscriptionType, updateType and updateTag are not used by this class except to pass them
 * unchanged to startPaymentUpdate.
 */
internal class ActPlatformOrderPaymentSubscriptionUpdate(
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
        private val subscriptionType: String,
        private val updateType: Int,
        private val updateTag: String
    ) {
        suspend fun run() {
            try {
                // The return inside the inline let exits run, so an unowned launch stops the flow
                // before the repository is called; a null launch yields a null handle.
                val subHandle = launch?.let {
                    if (!PlatformGooglePayManager.getInstance().ownsSubscriptionLaunch(it)) return
                    it.owner
                }
                // The launch owner, or null when there is no launch, is sent with the payment
                // request.
                val paymentResult = manager.repository.shopOrderPayment(shopRequest, subHandle)
                // This second check covers ownership lost while the call was suspended. On that
                // path no error is dispatched.
                if (launch != null && !PlatformGooglePayManager.getInstance().ownsSubscriptionLaunch(launch)) return
                when (paymentResult) {
                    is DataResult.Success -> {
                        // payType 4 completes at once with code 0. Any other value starts the
                        // update payment, carrying the launch so the same subscription launch
                        // continues.
                        if (payType == 4) {
                            manager.sendPayResult(0, "jifen_type", "success")
                        } else {
                            manager.startPaymentUpdate(
                                activity,
                                productId,
                                accountId,
                                payType,
                                paymentResult.data.payInfo ?: "",
                                productName,
                                productType,
                                orderType,
                                price,
                                total,
                                subscriptionType,
                                updateType,
                                updateTag,
                                launch
                            )
                        }
                    }

                    is DataResult.Error -> {
                        // The exception's message wins over the resource fallback, and the
                        // formatted message embeds whichever text was chosen.
                        val errorMessage =
                            paymentResult.exception.message ?: manager.context.resources.getString(R.string.payment_error_payment_api_exception)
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
                        // An unexpected result status is reported as an unknown error, with
                        // identical raw and formatted text.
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
                // Any thrown exception, including one from the repository call, is reported as
                // PaymentApiFailed without first checking launch ownership.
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
