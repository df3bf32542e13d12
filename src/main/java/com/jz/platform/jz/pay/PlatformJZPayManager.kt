/*
 * Routes in-app payment requests to the right channel and reports their failures. The three public
 * order methods use the product id as a request key in pendingOrderIds to reject a second order
 * for the same product while one is in flight. Each builds a PlaceOrderRequest and runs an order
 * task on the manager's main-thread scope. startPayment and startPaymentUpdate send payType 12 to
 * the Google Play subscription flow and every other type to the common channel payment. Errors
 * reach the UI through the Google pay manager's one-time UI hook when it accepts them, and
 * otherwise as a local broadcast.
 */
package com.jz.platform.jz.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.account.UserSession
import app.payment.PlaceOrderRequest
import com.jz.platform.jz.pay.net.PlatformJZPayRepository
import com.jz.platform.pay.common.R
import com.jz.platform.pay.common.googlepay.OneTimeUiRequest
import com.jz.platform.pay.common.googlepay.PlatformGoogleBillingManager
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager
import com.jz.platform.pay.common.googlepay.SubscriptionOfferQuote
import com.jz.platform.pay.common.model.PaymentError
import com.jz.platform.pay.common.model.PlatformPaymentData
import com.jz.platform.pay.common.utils.PlatformPayComUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.LinkedHashSet

// 财务支付类型：11 pagsmile，12 google play，13 pay payermax
class PlatformJZPayManager(internal val context: Context) {

    /**
     * Main dispatcher, so order tasks start on the UI thread. SupervisorJob, so one failed order
     * coroutine does not cancel the scope or the orders running beside it.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Holds request keys (jz_product_id as text) from the moment an order method accepts them.
     * Nothing in this class removes a key except releaseOrderRequest, so a key that is never
     * released blocks every later order for that product.
     */
    internal val pendingOrderIds = LinkedHashSet<String>()
    /**
     * Built from this manager's context, which is the application context when the manager comes
     * from getInstance.
     */
    internal val repository = PlatformJZPayRepository(context)

    companion object {
        @Volatile
        private var instance: PlatformJZPayManager? = null

        // Double-checked locking: the @Volatile read skips the lock once an instance exists. Only
        // the first caller's context is used, reduced to its application context so no Activity is
        // retained; contexts passed later are ignored.
        fun getInstance(context: Context): PlatformJZPayManager {
            return instance ?: synchronized(this) {
                instance ?: PlatformJZPayManager(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

    internal fun startPayment(
        context: Activity,
        url: String,
        code: String,
        payType: Int,
        jzProductType: String,
        merchantOrderNo: String,
        currency: String,
        orderId: String,
        amount: Double,
        oldAmount: Double,
        remark: String,
        subscriptionLaunch: PlatformGooglePayManager.SubscriptionLaunch?
    ) {
        // Google Play 订阅支付，其他渠道走通用支付
        if (payType == 12) {
            // requireNotNull throws IllegalArgumentException when no subscription launch was
            // supplied. A Play payment therefore needs a launch prepared earlier, as the
            // subscription order methods do with beginSubscriptionLaunch.
            PlatformGooglePayManager.getInstance().actStartGooglePaySubscription(
                context,
                merchantOrderNo,
                currency,
                orderId,
                amount,
                oldAmount,
                jzProductType,
                remark,
                requireNotNull(subscriptionLaunch)
            )
        } else {
            // 11 maps to "pagsmile" and 13 to "payermax"; any unknown type gives an empty client
            // name, which is still sent on.
            val channelType = when (payType) {
                11 -> "pagsmile"
                12 -> "googlepay"
                13 -> "payermax"
                else -> ""
            }

            // isSubs is set to true for every non-Play payment sent from here. The product type
            // goes in pay_info and the merchant order number in pay_jz_order.
            val paymentData = PlatformPaymentData(
                type = "payment",
                pay_info = jzProductType,
                pay_client = channelType,
                pay_type = "android",
                pay_jz_order = merchantOrderNo,
                isSubs = true
            )

            // 通用支付
            PlatformPayComUtils.instance?.actLianYunPayCommon(
                activity = context,
                productName = url,
                productDetails = code,
                paymentModel = paymentData,
                jzProductType = currency,
                jzProductId = orderId,
                price = amount,
                priceCost = oldAmount
            )
        }
    }

    internal fun startPaymentUpdate(
        context: Activity,
        url: String,
        code: String,
        payType: Int,
        jzProductType: String,
        merchantOrderNo: String,
        currency: String,
        orderId: String,
        amount: Double,
        oldAmount: Double,
        remark: String,
        oldSubscriptionId: Int,
        currentPurchaseToken: String,
        subscriptionLaunch: PlatformGooglePayManager.SubscriptionLaunch?
    ) {
        // Google Play 订阅升降级支付，其他渠道走通用支付
        if (payType == 12) {
            // Same split as startPayment. The Play branch also forwards the old subscription id
            // and the current purchase token so the billing flow can replace the existing
            // subscription.
            PlatformGooglePayManager.getInstance().actStartGooglePaySubscriptionUpdate(
                context,
                merchantOrderNo,
                currency,
                orderId,
                amount,
                oldAmount,
                jzProductType,
                remark,
                oldSubscriptionId,
                currentPurchaseToken,
                requireNotNull(subscriptionLaunch)
            )
        } else {
            val channelType = when (payType) {
                11 -> "pagsmile"
                12 -> "googlepay"
                13 -> "payermax"
                else -> ""
            }

            val paymentData = PlatformPaymentData(
                type = "payment",
                pay_info = jzProductType,
                pay_client = channelType,
                pay_type = "android",
                pay_jz_order = merchantOrderNo,
                isSubs = true
            )

            // 通用支付
            PlatformPayComUtils.instance?.actLianYunPayCommon(
                activity = context,
                productName = url,
                productDetails = code,
                paymentModel = paymentData,
                jzProductType = currency,
                jzProductId = orderId,
                price = amount,
                priceCost = oldAmount
            )
        }

    }

    // 普通一次性支付
    fun actPlatformOrderOneTimeProduct(
        activity: Activity,
        product_name: String,
        product_details: String,
        attach: String,
        jz_product_id: Long,
        discount_rate: Int,
        discount_type: Int,
        pay_type: Int,
        promotion_id: Long,
        price_amount: Double,
        remark: String,
        jzProductType: String,
        original_price_amount: Double
    ) {
        // With no signed-in session the method returns at once: no key is reserved and no error is
        // reported.
        val currentUser = UserSession.stateLock.session ?: return
        // Captured before the duplicate check so that a duplicate-order error can still be routed
        // to the UI request that started this purchase.
        val oneTimeUiRequest = PlatformGooglePayManager.getInstance()
            .captureOneTimeUiRequest(currentUser, jz_product_id.toString())
        // The key depends only on the product id. For example, two calls for product 1001 both use
        // "1001", so the second is rejected even if its price or promotion differs.
        val orderRequestId = jz_product_id.toString()

        if (pendingOrderIds.contains(orderRequestId)) {
            val message = context.resources.getString(R.string.payment_error_duplicate_order_request)
            // The error carries code -1. It goes to the one-time UI hook first and falls back to
            // the result broadcast.
            dispatchOneTimeError(
                uiRequest = oneTimeUiRequest,
                error = PaymentError.OrderCreationFailed(message, -1, message),
                stage = "place_order"
            )
            return
        }
        // The key is reserved before the coroutine starts, so a repeated tap before the task runs
        // is already rejected.
        pendingOrderIds.add(orderRequestId)

        val requestBody = PlaceOrderRequest(
            jz_product_id,
            discount_rate,
            discount_type,
            pay_type,
            promotion_id,
            price_amount,
            remark
        )
        scope.launch {
            // requestKey hands the reserved key to the task; this method does not release it. The
            // names shift on the way: product_name becomes productId, product_details becomes
            // accountId and attach becomes productName.
            ActPlatformOrderOneTimeProduct(
                manager = this@PlatformJZPayManager,
                order = requestBody,
                user = currentUser,
                requestKey = orderRequestId,
                request = oneTimeUiRequest,
                activity = activity,
                productId = product_name,
                accountId = product_details,
                productName = attach,
                productType = pay_type,
                orderType = jzProductType,
                jzProductId = jz_product_id,
                price = price_amount,
                total = original_price_amount
            ).run()
        }
    }

    // 订阅支付
    fun actPlatformOrderSubscription(
        activity: Activity,
        product_name: String,
        product_details: String,
        attach: String,
        jz_product_id: Long,
        discount_rate: Int,
        discount_type: Int,
        pay_type: Int,
        promotion_id: Long,
        price_amount: Double,
        remark: String,
        jzProductType: String,
        original_price_amount: Double,
        payToken: String?,
        subscriptionOfferQuote: SubscriptionOfferQuote?
    ) {
        val orderRequestId = jz_product_id.toString()
        // Unlike the one-time path, a duplicate here is reported directly by broadcast, with no
        // UI-request hook.
        if (pendingOrderIds.contains(orderRequestId)) {
            val message = context.resources.getString(R.string.payment_error_duplicate_order_request)
            dispatchPaymentError(
                error = PaymentError.OrderCreationFailed(message, -1, message),
                stage = "place_order"
            )
            return
        }
        pendingOrderIds.add(orderRequestId)
        val startOrderId: PlatformGooglePayManager.SubscriptionLaunch?
        if (pay_type == 12) {
            // For Play, a launch is prepared before any server order is placed. A null result
            // releases the key and returns without dispatching an error from this method.
            startOrderId = PlatformGooglePayManager.getInstance().beginSubscriptionLaunch(activity, subscriptionOfferQuote)
            if (startOrderId == null) {
                releaseOrderRequest(orderRequestId = orderRequestId)
                return
            }
        } else {
            // Non-Play channels run the task without a Play launch.
            startOrderId = null
        }
        val requestBody = PlaceOrderRequest(
            jz_product_id,
            discount_rate,
            discount_type,
            pay_type,
            promotion_id,
            price_amount,
            remark
        )
        scope.launch {
            // jz_product_id is passed as timestamp. The offer quote's sku becomes
            // subscriptionType, or an empty string when there is no quote.
            ActPlatformOrderSubscription(
                launch = startOrderId,
                manager = this@PlatformJZPayManager,
                orderKey = orderRequestId,
                order = requestBody,
                activity = activity,
                productId = product_name,
                accountId = product_details,
                productName = attach,
                productType = pay_type,
                orderType = jzProductType,
                timestamp = jz_product_id,
                price = price_amount,
                total = original_price_amount,
                subscriptionType = subscriptionOfferQuote?.sku.orEmpty()
            ).run()
        }
    }

    // 订阅升降级支付
    fun actPlatformOrderSubscriptionUpdate(
        activity: Activity,
        product_name: String,
        product_details: String,
        attach: String,
        jz_product_id: Long,
        discount_rate: Int,
        discount_type: Int,
        pay_type: Int,
        promotion_id: Long,
        price_amount: Double,
        remark: String,
        jzProductType: String,
        original_price_amount: Double,
        currentPurchaseToken: String,
        prorationMode: Int,
        payToken: String?,
        subscriptionOfferQuote: SubscriptionOfferQuote?
    ) {
        val orderRequestId = jz_product_id.toString()
        if (pendingOrderIds.contains(orderRequestId)) {
            val message = context.resources.getString(R.string.payment_error_duplicate_order_request)
            dispatchPaymentError(
                error = PaymentError.OrderCreationFailed(message, -1, message),
                stage = "place_order"
            )
            return
        }
        pendingOrderIds.add(orderRequestId)
        val startOrderId: PlatformGooglePayManager.SubscriptionLaunch?
        if (pay_type == 12) {
            // Same reservation and launch preparation as the plain subscription order. A null
            // launch frees the key so the upgrade can be retried.
            startOrderId = PlatformGooglePayManager.getInstance().beginSubscriptionLaunch(activity, subscriptionOfferQuote)
            if (startOrderId == null) {
                releaseOrderRequest(orderRequestId = orderRequestId)
                return
            }
        } else {
            startOrderId = null
        }
        val requestBody = PlaceOrderRequest(
            jz_product_id,
            discount_rate,
            discount_type,
            pay_type,
            promotion_id,
            price_amount,
            remark
        )
        scope.launch {
            // currentPurchaseToken travels as subscriptionType, the proration mode as updateType
            // and the quote's sku (empty without a quote) as updateTag.
            ActPlatformOrderSubscriptionUpdate(
                launch = startOrderId,
                manager = this@PlatformJZPayManager,
                orderKey = orderRequestId,
                order = requestBody,
                activity = activity,
                productId = product_name,
                accountId = product_details,
                productName = attach,
                productType = pay_type,
                orderType = jzProductType,
                timestamp = jz_product_id,
                price = price_amount,
                total = original_price_amount,
                subscriptionType = currentPurchaseToken,
                updateType = prorationMode,
                updateTag = subscriptionOfferQuote?.sku.orEmpty()
            ).run()
        }
    }

    /** Starts the Play billing client the purchases go through. */
    fun initPlatformJZPay() {
        PlatformGoogleBillingManager.getInstance().initBillingClient(context)
    }

    /** Sends purchases still waiting for the server's confirmation to it again. */
    fun checkPurchaseRecords(context: Context) {
        PlatformGooglePayManager.getInstance().retryPendingOneTimePurchases()
    }

    /** Reconnects billing and looks for purchases made while the app was away. */
    fun lifecycleOnResume() {
        PlatformGoogleBillingManager.getInstance().lifecycleOnResume()
    }

    /**
     * Frees a product for ordering again. Removing a key that is not present does nothing.
     */
    fun releaseOrderRequest(orderRequestId: String) {
        pendingOrderIds.remove(orderRequestId)
    }

    /**
     * notifyOneTimeUiError returns false when the error was not delivered to a UI request. Only in
     * that case is the generic broadcast sent, so the error is reported once.
     */
    fun dispatchOneTimeError(uiRequest: OneTimeUiRequest?, error: PaymentError, stage: String) {
        if (!PlatformGooglePayManager.getInstance().notifyOneTimeUiError(uiRequest, error.message)) {
            dispatchPaymentError(
                error = error,
                stage = stage
            )
        }
    }

    /**
     * The error's code becomes the broadcast result value and the stage (e.g. "place_order")
     * becomes the result type.
     */
    fun dispatchPaymentError(error: PaymentError, stage: String) {
        sendPayResult(
            payResult = error.code,
            payType = stage,
            payMessage = error.message
        )
    }


    /**
     * Delivered through LocalBroadcastManager, so only receivers registered with it in this
     * process for "com.jz.platform.pay.result" see the result.
     */
    fun sendPayResult(payResult: Int, payType: String, payMessage: String) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent().apply {
            action = "com.jz.platform.pay.result"
            putExtra("pay_result_value", payResult)
            putExtra("pay_result_type", payType)
            putExtra("pay_result_message", payMessage)
        })
    }
}
