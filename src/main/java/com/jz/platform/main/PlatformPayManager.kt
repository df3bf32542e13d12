/*
 * Routes in-app purchases: pay inspects a PaymentRequest and picks one of three flows. Each flow
 * copies the request's product and payment fields into positional arguments for the matching order
 * call on the PlatformJZPayManager obtained from the request's activity. The singleton keeps no
 * state of its own besides its instance. initPayManager and onResumePayManager forward setup and
 * resume to that same JZ manager. refreshSubscriptionAndMembership2 bypasses it and instead asks
 * the Google billing manager for current subscriptions, handing them to the Google pay manager for
 * reconciliation.
 */
package com.jz.platform.main

import android.app.Activity
import android.content.Context
import com.jz.platform.jz.pay.PlatformJZPayManager
import com.jz.platform.pay.common.googlepay.PlatformGoogleBillingManager
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager
import com.jz.platform.pay.common.googlepay.SubscriptionOfferQuote
import payment.PaymentRequest

/**
 * # 平台支付管理器
 */
class PlatformPayManager private constructor() {

    companion object {
        /**
         * Volatile makes an instance assigned under the lock visible to threads that read the
         * field on the unlocked fast path.
         */
        @Volatile
        private var manager: PlatformPayManager? = null
        /**
         * Double-checked locking: the field is read first without locking, and only when it is
         * null is the lock taken and the field checked again, so concurrent first calls end up
         * sharing one instance.
         */
        val instance: PlatformPayManager
            get() = manager ?: synchronized(this) {
                if (manager == null) {
                    PlatformPayManager().also {
                        manager = it
                    }
                } else {
                    manager!!
                }
            }
    }

    /**
     * Passes its thirteen arguments, in this order, to the one-time order call on the activity's
     * PlatformJZPayManager.
     */
    private fun actJZPayOneTimeProduct(
        activity: Activity,
        product_name: String,
        product_details: String,
        attach: String,
        product_id: Long,
        mMallBuyCount: Int,
        account_type: Int,
        mPayClienType: Int,
        mMallCouponId: Long,
        product_amount: Double,
        remark: String,
        jzProductType: String,
        oriProductAmount: Double
    ) {
        val platformJZPayManager = PlatformJZPayManager.getInstance(activity)
        platformJZPayManager.actPlatformOrderOneTimeProduct(
            activity,
            product_name,
            product_details,
            attach,
            product_id,
            mMallBuyCount,
            account_type,
            mPayClienType,
            mMallCouponId,
            product_amount,
            remark,
            jzProductType,
            oriProductAmount
        )
    }


    /**
     * Same as the one-time path plus basePlanId and subscriptionQuote, both defaulting to null, so
     * a caller may supply either, both or neither, and they are forwarded unchanged.
     */
    private fun actJZPaySubscription(
        activity: Activity,
        product_name: String,
        product_details: String,
        attach: String,
        product_id: Long,
        mMallBuyCount: Int,
        account_type: Int,
        mPayClienType: Int,
        mMallCouponId: Long,
        product_amount: Double,
        remark: String,
        jzProductType: String,
        oriProductAmount: Double,
        basePlanId: String? = null,
        subscriptionQuote: SubscriptionOfferQuote? = null
    ) {
        val platformJZPayManager = PlatformJZPayManager.getInstance(activity)
        platformJZPayManager.actPlatformOrderSubscription(
            activity,
            product_name,
            product_details,
            attach,
            product_id,
            mMallBuyCount,
            account_type,
            mPayClienType,
            mMallCouponId,
            product_amount,
            remark,
            jzProductType,
            oriProductAmount,
            basePlanId,
            subscriptionQuote
        )
    }


    /**
     * Adds the token of the purchase being replaced and a proration mode defaulting to 0, placed
     * before basePlanId and subscriptionQuote; since the call below is positional, this order has
     * to match actPlatformOrderSubscriptionUpdate's parameters.
     */
    private fun actJZPaySubscriptionUpdate(
        activity: Activity,
        product_name: String,
        product_details: String,
        attach: String,
        product_id: Long,
        mMallBuyCount: Int,
        account_type: Int,
        mPayClienType: Int,
        mMallCouponId: Long,
        product_amount: Double,
        remark: String,
        jzProductType: String,
        oriProductAmount: Double,
        currentPurchaseToken: String,
        prorationMode: Int = 0,
        basePlanId: String? = null,
        subscriptionQuote: SubscriptionOfferQuote? = null
    ) {
        val platformJZPayManager = PlatformJZPayManager.getInstance(activity)
        platformJZPayManager.actPlatformOrderSubscriptionUpdate(
            activity,
            product_name,
            product_details,
            attach,
            product_id,
            mMallBuyCount,
            account_type,
            mPayClienType,
            mMallCouponId,
            product_amount,
            remark,
            jzProductType,
            oriProductAmount,
            currentPurchaseToken,
            prorationMode,
            basePlanId,
            subscriptionQuote
        )
    }


    /**
     * 执行一次性产品购买
     */
    fun actPayOneTimeProduct(request: PaymentRequest) {
        // Fields are split across two sources: name, details, id, count and prices come from
        // productInfo, while attach, account type, client type, coupon id and remark come from
        // paymentInfo.
        actJZPayOneTimeProduct(
            activity = request.activity,
            product_name = request.productInfo.productName,
            product_details = request.productInfo.productDetails,
            attach = request.paymentInfo.attach,
            product_id = request.productInfo.productId,
            mMallBuyCount = request.productInfo.mallBuyCount,
            account_type = request.paymentInfo.accountType,
            mPayClienType = request.paymentInfo.payClientType,
            mMallCouponId = request.paymentInfo.mallCouponId,
            product_amount = request.productInfo.productAmount,
            remark = request.paymentInfo.remark,
            jzProductType = request.productInfo.jzProductType,
            oriProductAmount = request.productInfo.oriProductAmount
        )
    }

    /**
     * 执行订阅产品购买
     */
    fun actPaySubscription(request: PaymentRequest) {
        // Passed through as is, so a null base plan reaches the JZ manager as null.
        val basePlanId = request.productInfo.basePlanId
        actJZPaySubscription(
            activity = request.activity,
            product_name = request.productInfo.productName,
            product_details = request.productInfo.productDetails,
            attach = request.paymentInfo.attach,
            product_id = request.productInfo.productId,
            mMallBuyCount = request.productInfo.mallBuyCount,
            account_type = request.paymentInfo.accountType,
            mPayClienType = request.paymentInfo.payClientType,
            mMallCouponId = request.paymentInfo.mallCouponId,
            product_amount = request.productInfo.productAmount,
            remark = request.paymentInfo.remark,
            jzProductType = request.productInfo.jzProductType,
            oriProductAmount = request.productInfo.oriProductAmount,
            basePlanId = basePlanId,
            subscriptionQuote = request.productInfo.subscriptionQuote
        )
    }

    /**
     * 执行订阅更新
     */
    fun actPaySubscriptionUpdate(request: PaymentRequest) {
        // Throws IllegalArgumentException before any order starts when update info is absent; pay
        // only routes here when it is present, so this check matters only for direct callers.
        val updateInfo = request.updateBasePlanInfo
            ?: throw IllegalArgumentException("订阅更新请求必须包含 updateBasePlanInfo")
        val basePlanId = request.productInfo.basePlanId
        actJZPaySubscriptionUpdate(
            activity = request.activity,
            product_name = request.productInfo.productName,
            product_details = request.productInfo.productDetails,
            attach = request.paymentInfo.attach,
            product_id = request.productInfo.productId,
            mMallBuyCount = request.productInfo.mallBuyCount,
            account_type = request.paymentInfo.accountType,
            mPayClienType = request.paymentInfo.payClientType,
            mMallCouponId = request.paymentInfo.mallCouponId,
            product_amount = request.productInfo.productAmount,
            remark = request.paymentInfo.remark,
            jzProductType = request.productInfo.jzProductType,
            oriProductAmount = request.productInfo.oriProductAmount,
            currentPurchaseToken = updateInfo.currentPurchaseToken,
            prorationMode = updateInfo.prorationMode,
            basePlanId = basePlanId,
            subscriptionQuote = request.productInfo.subscriptionQuote
        )
    }




    // 初始化
    /**
     * A purchase as the store asks for it: an update of a running subscription, a subscription
     * (a base plan or an offer quote), or else a one-time product.
     */
    fun pay(request: PaymentRequest) {
        // Branch order decides the flow: update info wins even if a base plan or quote is also
        // set. A request with a basePlanId but no update info goes to actPaySubscription, and one
        // with neither a base plan nor a quote falls through to the one-time purchase.
        when {
            request.updateBasePlanInfo != null -> actPaySubscriptionUpdate(request)
            request.productInfo.basePlanId != null || request.productInfo.subscriptionQuote != null -> actPaySubscription(request)
            else -> actPayOneTimeProduct(request)
        }
    }

    fun initPayManager(context: Context) {
        // Needs only a Context, unlike the purchase flows, which pass the request's Activity to
        // getInstance.
        PlatformJZPayManager.getInstance(context).initPlatformJZPay()
    }

    // onResume
    fun onResumePayManager(context: Context) {
        // Forwards the host's resume event so the JZ manager can react to it.
        PlatformJZPayManager.getInstance(context).lifecycleOnResume()
    }

    /**
     * After a paid purchase: the subscriptions Play holds now settle a subscription whose verification
     * is still open, which verifies it and refreshes the membership.
     */
    fun refreshSubscriptionAndMembership2() {
        // Fetched once before the query so the callback reuses this instance.
        val googlePay = PlatformGooglePayManager.getInstance()
        // subscriptionVerification.value is read inside the callback, so reconciliation uses its
        // value at the time the purchases arrive, not at the time this method was called.
        PlatformGoogleBillingManager.getInstance().queryCurrentSubscriptions { purchases ->
            googlePay.reconcileRestoredSubscriptions(googlePay.subscriptionVerification.value, purchases)
        }
    }
}
