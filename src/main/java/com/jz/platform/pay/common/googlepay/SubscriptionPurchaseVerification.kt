/*
 * Checks a Google Play subscription purchase with the backend as an extension of
 * PlatformGooglePayManager, sharing its verifying, verified and unresolved subscription state. A
 * call first drops out if the session is stale or the same receipt is already being checked. It
 * then acknowledges the purchase if needed and polls the order check up to four times. Each
 * outcome goes to reportSubscriptionResult and may update unresolvedSubscription, and the finally
 * block always releases the in-flight claim.
 */
package com.jz.platform.pay.common.googlepay

import app.account.AccountSession
import app.account.PopupActionDefaults
import com.android.billingclient.api.Purchase
import com.jz.common.network.ApiBusinessException
import com.jz.common.network.ApiRequestException
import com.jz.platform.pay.common.googlepay.net.model.CheckGooglePayOrderRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import app.response.DataResult

/**
 * Lowercase fragments matched case-insensitively against an error message; a match marks the
 * failure as transient.
 */
private val networkErrorKeywords = listOf("network", "timeout", "connection", "socket", "io")

@Suppress("LongParameterList", "ReturnCount", "LongMethod", "CyclomaticComplexMethod")
internal suspend fun PlatformGooglePayManager.verifySubscriptionPurchase(
    owner: AccountSession,
    purchase: Purchase,
    isAutoRestore: Boolean,
    orderNo: String,
) {
    if (!PopupActionDefaults.isCurrentSession(owner)) return

    onNativePurchaseObserved(purchase)
    // Pairing the session generation with the receipt means the same receipt under a newer
    // generation is verified again.
    val receiptKey = owner.generation to purchase.receiptKey()
    // Auto-restore calls skip the already-verified check. add returns false for a key already in
    // flight, which ends this call; otherwise it claims the key until finally.
    if ((!isAutoRestore && receiptKey in verifiedSubscriptions) ||
        !verifyingSubscriptions.add(receiptKey)
    ) return

    // The observed native UI belongs to this verification only when owner, order and googleSku all
    // match the purchase.
    val matchingUi = observedNativeUi
        ?.takeIf { it.owner == owner && it.order == orderNo && it.googleSku in purchase.b() }
    if (matchingUi != null) {
        verifyingNativeUi = matchingUi
    }
    try {
        // Status 2 means processing, 0 success and -1 failure here; processing is shown while
        // acknowledging and polling.
        reportSubscriptionResult(owner, matchingUi, 2, "Order processing")
        if (!purchase.isAcknowledged) {
            // The acknowledge result is not awaited beyond the timeout.
            withTimeoutOrNull(6_000L) {
                // The callback's outcome is ignored; if it never arrives, the timeout yields null
                // and verification proceeds.
                suspendCancellableCoroutine { continuation ->
                    PlatformGoogleBillingManager.instance.acknowledgePurchase(purchase) {
                        continuation.resume(Unit)
                    }
                }
            }
        }
        val request = CheckGooglePayOrderRequest(orderNo, purchase.purchaseToken)
        // Attempts are numbered 0 to 3.
        repeat(4) { attempt ->
            if (!PopupActionDefaults.isCurrentSession(owner)) return
            val result = repository.checkOrderInfoByGooglePay(request, owner)
            // The session can change while the request is suspended, so it is checked again before
            // any state is touched.
            if (!PopupActionDefaults.isCurrentSession(owner)) return
            when (result) {
                is DataResult.Success -> {
                    // Any other status is not final and falls through to the retry delay.
                    if (result.data.status == 2) {
                        verifiedSubscriptions.add(receiptKey)
                        val matchingUnresolved = unresolvedSubscription.value?.takeIf {
                            it.owner == owner && it.order == orderNo
                        }
                        if (matchingUnresolved != null) {
                            unresolvedSubscription.value = null
                        }
                        reportSubscriptionResult(owner, matchingUi, 0, "Pay Success")
                        return
                    }
                }
                is DataResult.Error -> {
                    val exception = result.exception
                    val errorCode = (exception as? ApiRequestException)?.errorCode
                        ?: (exception as? ApiBusinessException)?.statusCode
                    // 901011 stops retrying and leaves the order processing, with a support
                    // message.
                    if (errorCode == 901011) {
                        val matchingUnresolved = unresolvedSubscription.value?.takeIf {
                            it.owner == owner && it.order == orderNo
                        }
                        // An unresolved entry is written only if UI was tied to this order or one
                        // already existed for it.
                        if (matchingUi != null || matchingUnresolved != null) {
                            unresolvedSubscription.value = PlatformGooglePayManager.SubscriptionVerification(
                                owner,
                                orderNo,
                                "Order verification needs support"
                            )
                        }
                        reportSubscriptionResult(owner, matchingUi, 2, "Order verification needs support")
                        return
                    }
                    val message = exception.message.orEmpty()
                    // Any 5xx HTTP status counts as transient; a missing status does not.
                    val transientHttp = (exception as? ApiRequestException)?.httpStatusCode
                        ?.let { it in 500..599 }
                        ?: false
                    // Transient failures are retried; the last one leaves the order as processing.
                    val transient = errorCode == 901010 || transientHttp ||
                        networkErrorKeywords.any { message.contains(it, ignoreCase = true) }
                    // On the last attempt a transient failure ends as processing instead of
                    // failing.
                    if (transient && attempt == 3) {
                        val matchingUnresolved = unresolvedSubscription.value?.takeIf {
                            it.owner == owner && it.order == orderNo
                        }
                        if (matchingUi != null || matchingUnresolved != null) {
                            unresolvedSubscription.value = PlatformGooglePayManager.SubscriptionVerification(
                                owner,
                                orderNo,
                                "Order processing"
                            )
                        }
                        reportSubscriptionResult(owner, matchingUi, 2, "Order processing")
                        return
                    }
                    // Non-transient errors clear this order's unresolved entry and report failure
                    // with the message.
                    if (!transient) {
                        val matchingUnresolved = unresolvedSubscription.value?.takeIf {
                            it.owner == owner && it.order == orderNo
                        }
                        if (matchingUnresolved != null) {
                            unresolvedSubscription.value = null
                        }
                        reportSubscriptionResult(owner, matchingUi, -1, "Check order failed: $message")
                        return
                    }
                }
            }
            // Waits 1 s, 2 s, then 3 s between the four attempts, up to 6 s in total.
            if (attempt < 3) {
                delay((attempt + 1) * 1_000L)
            }
        }
        // Reached only when every attempt returned a status other than 2 or a transient error
        // before the last.
        val matchingUnresolved = unresolvedSubscription.value?.takeIf {
            it.owner == owner && it.order == orderNo
        }
        if (matchingUi != null || matchingUnresolved != null) {
            unresolvedSubscription.value = PlatformGooglePayManager.SubscriptionVerification(
                owner,
                orderNo,
                "Order processing"
            )
        }
        reportSubscriptionResult(owner, matchingUi, 2, "Order processing")
    } finally {
        // Identity comparison clears verifyingNativeUi only if no other verification has replaced
        // it since.
        if (verifyingNativeUi === matchingUi) verifyingNativeUi = null
        verifyingSubscriptions.remove(receiptKey)
    }
}
