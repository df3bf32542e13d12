/*
 * Follows the same place-order flow as the plain subscription order. It guards the
 * SubscriptionLaunch before and after the call and releases the order key on every path through
 * run. On success it starts ActPlatformOrderPaymentSubscriptionUpdate, which passes
 * subscriptionType, updateType and updateTag on to manager.startPaymentUpdate. Here the Error
 * branch and the catch build OrderCreationFailed with only a raw message, which falls back to
 * fixed text rather than a string resource, and with no formatted message. Only the unknown-status
 * branch reads a resource.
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
     * 订阅升降级支付：创建订单 -> 调用支付（携带升降级参数）
     */
    internal class ActPlatformOrderSubscriptionUpdate(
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
        private val subscriptionType: String,
        private val updateType: Int,
        private val updateTag: String
    ) {
        suspend fun run() {
            try {
                // The return inside the inline let exits run, after releasing the key, when the
                // launch is no longer owned.
                val subHandle = launch?.let {
                    if (!PlatformGooglePayManager.getInstance().ownsSubscriptionLaunch(it)) {
                        manager.releaseOrderRequest(orderKey)
                        return
                    }
                    it.owner
                }
                // The launch owner is sent with the order; it is null when no launch was given.
                val placeOrderResult = manager.repository.placeOrder(order, subHandle)
                // This re-check covers ownership lost while the call was suspended. The key is
                // released and no error is dispatched.
                if (launch != null && !PlatformGooglePayManager.getInstance().ownsSubscriptionLaunch(launch)) {
                    manager.releaseOrderRequest(orderKey)
                    return
                }
                when (placeOrderResult) {
                    is DataResult.Success -> {
                        val orderSn = placeOrderResult.data.orderSn
                        // 下单成功后立即释放防重键
                        manager.releaseOrderRequest(orderKey)
                        // 根据商品类型指定支付方式
                        val payType = when (productType) {
                            // productType 10 to 13 gives pay_client 4, and any other value gives
                            // 3; for example 13 gives 4 and 0 gives 3.
                            10, 11, 12, 13 -> 4
                            else -> 3
                        }

                        // A null order number makes !! throw here, and the catch turns that into
                        // an OrderCreationFailed report.
                        val shopRequest = ShopOrderPaymentRequest(
                            pay_client = payType,
                            order_sn = orderSn!!,
                            pay_type = productType,
                            attach = productName
                        )
                        // The update payment step is launched without being awaited, so run
                        // returns once the coroutine has been started.
                        CoroutineScope(Dispatchers.Main).launch {
                            ActPlatformOrderPaymentSubscriptionUpdate(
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
                                subscriptionType = subscriptionType,
                                updateType = updateType,
                                updateTag = updateTag
                            ).run()
                        }
                    }

                    is DataResult.Error -> {
                        // The Error branch releases the key and reports the exception's message,
                        // or the fixed fallback text when that message is null.
                        manager.releaseOrderRequest(orderKey)
                        manager.dispatchPaymentError(
                            PaymentError.OrderCreationFailed(
                                errorMessage = placeOrderResult.exception.message ?: "订单创建失败",
                                errorCode = -1
                            ),
                            "place_order"
                        )
                    }

                    else -> {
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
                // Thrown exceptions release the key and are reported with their message, or a
                // fixed fallback text, as OrderCreationFailed.
                manager.releaseOrderRequest(orderKey)
                manager.dispatchPaymentError(
                    PaymentError.OrderCreationFailed(
                        errorMessage = e.message ?: "订单创建异常",
                        errorCode = -1
                    ),
                    "place_order"
                )
            }
        }
    }
