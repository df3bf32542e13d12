/*
 * Creates a subscription order and, on success, launches ActPlatformOrderPaymentSubscription on a
 * new main-thread coroutine to pay for it. When a SubscriptionLaunch is given,
 * PlatformGooglePayManager must own it before and after the place-order call; losing it ends the
 * flow silently. Every path through run releases the manager's order key, including the early
 * exits and the catch, so this class never leaves the duplicate-order guard held. Order-creation
 * failures are reported through dispatchPaymentError with the "place_order" stage.
 */
package com.jz.platform.jz.pay

import android.app.Activity
import app.payment.PlaceOrderRequest
import app.payment.ShopOrderPaymentRequest
import app.response.DataResult
import com.jz.platform.pay.common.R
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager
import com.jz.platform.pay.common.model.PaymentError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * orderKey is the manager's duplicate-order guard key. Each exit from run releases it through
 * releaseOrderRequest.
 */
internal class ActPlatformOrderSubscription(
        private val launch: PlatformGooglePayManager.SubscriptionLaunch?,
        private val manager: PlatformJZPayManager,
        private val orderKey: String,
        private val order: PlaceOrderRequest,
        private val activity: Activity,
        private val productId: String,
        private val accountId: String,
        private val productName: String,
        private val productType: Int,
        private val orderType: String,
        private val timestamp: Long,
        private val price: Double,
        private val total: Double,
        private val subscriptionType: String
    ) {
        suspend fun run() {
            try {
                // The return inside the inline let leaves run. The key is released first, so an
                // unowned launch does not block a later order.
                val subHandle = launch?.let {
                    if (!PlatformGooglePayManager.getInstance().ownsSubscriptionLaunch(it)) {
                        manager.releaseOrderRequest(orderKey)
                        return
                    }
                    it.owner
                }
                // The launch owner, or null when there is no launch, is sent with the order.
                val placeOrderResult = manager.repository.placeOrder(order, subHandle)
                // Ownership can change during the suspended call. If it is lost, the key is
                // released and nothing is reported.
                if (launch != null && !PlatformGooglePayManager.getInstance().ownsSubscriptionLaunch(launch)) {
                    manager.releaseOrderRequest(orderKey)
                    return
                }

                when (placeOrderResult) {

                        is DataResult.Success -> {
                            // The key is released right after reading the order number, before the
                            // payment step starts, so the guard covers only order creation.
                            val orderSn = placeOrderResult.data.orderSn  // 获取创建成功后的订单编号
                            // 下单成功后立即释放防重键
                            manager.releaseOrderRequest(orderKey)
                            // 根据商品类型指定支付方式
                            val payType = when (productType) {
                                // pay_client is 4 for product types 10 to 13 and 3 otherwise, so
                                // productType 11 gives 4 and productType 1 gives 3.
                                10, 11, 12, 13 -> {
                                    4
                                }
                                else -> {
                                    3
                                }
                            }

                            // If the order number is null, !! throws here, and the catch reports
                            // that as an order-creation failure.
                            val shopRequest = ShopOrderPaymentRequest(
                                pay_client = payType,
                                order_sn = orderSn!!,
                                pay_type = productType,
                                attach = productName
                            )
                            // The payment step runs on its own main-thread scope and is not
                            // awaited, so errors there are dispatched by that step, not by this
                            // catch.
                            CoroutineScope(Dispatchers.Main).launch {
                                ActPlatformOrderPaymentSubscription(
                                    launch = launch,
                                    manager = manager,
                                    shopRequest = shopRequest,
                                    payType = productType,
                                    activity = activity,
                                    productId = productId,
                                    accountId = accountId,
                                    productName = orderSn,
                                    productType = orderType,
                                    orderType = timestamp.toString(),
                                    price = price,
                                    total = total,
                                    orderSn = subscriptionType
                                ).run()
                            }
                        }

                        is DataResult.Error -> {
                            // The exception's message is preferred over the resource fallback, and
                            // either one is embedded in the formatted user message.
                            manager.releaseOrderRequest(orderKey)
                            val errorMessage =
                                placeOrderResult.exception.message ?: manager.context.resources.getString(R.string.payment_error_order_creation_exception)
                            val userMessage = manager.context.resources.getString(R.string.payment_error_order_creation_failed, errorMessage)
                            manager.dispatchPaymentError(
                                PaymentError.OrderCreationFailed(
                                    errorMessage = errorMessage,
                                    errorCode = -1,
                                    formattedMessage = userMessage
                                ),
                                "place_order"
                            )
                        }

                        else -> {
                            // A status that is neither Success nor Error is reported as an unknown
                            // error, with one resource text for both messages.
                            manager.releaseOrderRequest(orderKey)
                            val message = manager.context.resources.getString(R.string.payment_error_order_creation_status_abnormal)
                            manager.dispatchPaymentError(
                                PaymentError.UnknownError(
                                    errorMessage = message,
                                    formattedMessage = message
                                ),
                                "place_order"
                            )
                        }
                }
            } catch (e: Exception) {
                // Any thrown exception releases the key and is reported as OrderCreationFailed,
                // with no launch ownership check first.
                manager.releaseOrderRequest(orderKey)
                val errorMessage = e.message ?: manager.context.resources.getString(R.string.payment_error_order_creation_exception)
                val userMessage = manager.context.resources.getString(R.string.payment_error_order_creation_failed, errorMessage)
                manager.dispatchPaymentError(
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
