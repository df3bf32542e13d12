/*
 * Places a one-time product order through the manager's repository. On success it starts
 * ActPlatformOrderPaymentOneTimeProduct on a new main-thread coroutine to pay for the order. After
 * the place-order call, the account session captured at construction is compared with the live
 * one, and the result is dropped if the user changed in the meantime. The OneTimeUiRequest is
 * bound to the new order number in PlatformGooglePayManager, then looked up again by user and
 * order number for the payment step. The manager's duplicate-order key is released on success and
 * on every reported error, so a new order under the same key can start once the call has answered.
 */
package com.jz.platform.jz.pay

import android.app.Activity
import app.account.AccountSession
import app.account.UserSession
import app.payment.PlaceOrderRequest
import app.payment.ShopOrderPaymentRequest
import app.response.DataResult
import com.jz.platform.pay.common.R
import com.jz.platform.pay.common.googlepay.OneTimeUiRequest
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager
import com.jz.platform.pay.common.model.PaymentError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * requestKey is the key the manager uses to block a duplicate order. Every branch of run except
 * the session-changed catch path releases it through releaseOrderRequest.
 */
internal class ActPlatformOrderOneTimeProduct(
        private val manager: PlatformJZPayManager,
        private val order: PlaceOrderRequest,
        private val user: AccountSession,
        private val requestKey: String,
        private val request: OneTimeUiRequest?,
        private val activity: Activity,
        private val productId: String,
        private val accountId: String,
        private val productName: String,
        private val productType: Int,
        private val orderType: String,
        private val jzProductId: Long,
        private val price: Double,
        private val total: Double
    ) {
        /**
         * Failures are reported through dispatchOneTimeError with the "place_order" stage and are
         * not thrown to the caller.
         */
        suspend fun run() {
            try {
                // The second argument is null here, while the subscription flows pass the launch
                // owner in that position.
                val result = manager.repository.placeOrder(order, null)
                // The order call suspends, so the user may log out or switch accounts before it
                // returns. In that case only the key is released, and nothing is reported or paid.
                if (!UserSession.stateLock.isCurrent(user)) {
                    manager.releaseOrderRequest(requestKey)
                    return
                }
                when (result) {
                    is DataResult.Success -> {
                        val orderSn = result.data.orderSn
                        // A null or blank order number skips the binding, so no OneTimeUiRequest
                        // is tied to it for the lookup further down.
                        if (!orderSn.isNullOrBlank()) {
                            PlatformGooglePayManager.getInstance().bindOneTimeUiOrder(request, orderSn)
                        }
                        // 下单成功后立即释放防重键，但登录态变化后不能继续发起支付流程。
                        manager.releaseOrderRequest(requestKey)
                        val sn = orderSn!!
                        // The payment step uses the session that is live at this point, not the
                        // one captured at construction. With no live session the flow ends
                        // silently, because the key has already been released.
                        val liveUser = UserSession.stateLock.session ?: return
                        // This finds the request bound above by user and order number; the payment
                        // step dispatches its errors against the result.
                        val oneTimeRequest = PlatformGooglePayManager.getInstance().oneTimeUiRequestForOrder(liveUser, sn)
                        // pay_client is 4 for product types 10 to 13 and 3 for anything else, so
                        // productType 12 gives 4 and productType 2 gives 3. The payment step
                        // receives productType itself as its payType, not this value.
                        val payWay = when (productType) { 10, 11, 12, 13 -> 4; else -> 3 }
                        val shopRequest = ShopOrderPaymentRequest(
                            pay_client = payWay, order_sn = sn, pay_type = productType, attach = productName
                        )
                        // The payment step is launched on its own main-thread scope and not
                        // awaited. run therefore returns as soon as the step is started, and
                        // failures inside it are handled by that step, not by this catch.
                        CoroutineScope(Dispatchers.Main).launch {
                            ActPlatformOrderPaymentOneTimeProduct(
                                manager = manager,
                                shopRequest = shopRequest,
                                user = liveUser,
                                payType = productType,
                                activity = activity,
                                productId = productId,
                                accountId = accountId,
                                orderSn = sn,
                                productName = orderType,
                                productType = jzProductId.toString(),
                                price = price,
                                total = total,
                                request = oneTimeRequest
                            ).run()
                        }
                    }

                    is DataResult.Error -> {
                        manager.releaseOrderRequest(requestKey)
                        // The exception's message is preferred; the generic resource text is used
                        // only when that message is null. Either text is then embedded in the
                        // formatted user message.
                        val errorText =
                            result.exception.message ?: manager.context.resources.getString(R.string.payment_error_order_creation_exception)
                        val userMessage = manager.context.resources.getString(R.string.payment_error_order_creation_failed, errorText)
                        manager.dispatchOneTimeError(
                            request,
                            PaymentError.OrderCreationFailed(
                                errorMessage = errorText,
                                errorCode = -1,
                                formattedMessage = userMessage
                            ),
                            "place_order"
                        )
                    }

                    else -> {
                        // A result that is neither Success nor Error is reported as an unknown
                        // error, with one resource text used as both raw and formatted message.
                        manager.releaseOrderRequest(requestKey)
                        val message = manager.context.resources.getString(R.string.payment_error_order_creation_status_abnormal)
                        manager.dispatchOneTimeError(
                            request,
                            PaymentError.UnknownError(
                                errorMessage = message,
                                formattedMessage = message
                            ),
                            "place_order"
                        )
                    }
                }
            } catch (e: Exception) {
                // On a session change, no error is reported and only the pending entry stored
                // under the product id text is removed.
                if (!UserSession.stateLock.isCurrent(user)) {
                    manager.pendingOrderIds.remove(jzProductId.toString())
                    return
                }
                // With the session unchanged, any thrown exception, including one from the
                // repository call, releases the key. It is reported as an order-creation failure
                // shaped exactly like an Error result.
                manager.releaseOrderRequest(requestKey)
                val errorMessage = e.message ?: manager.context.resources.getString(R.string.payment_error_order_creation_exception)
                val userMessage = manager.context.resources.getString(R.string.payment_error_order_creation_failed, errorMessage)
                manager.dispatchOneTimeError(
                    request,
                    PaymentError.OrderCreationFailed(
                        errorMessage = errorMessage,
                        errorCode = -1,
                        formattedMessage = userMessage
                    ),
                    "place_order"
                )
            }
        }
    }
