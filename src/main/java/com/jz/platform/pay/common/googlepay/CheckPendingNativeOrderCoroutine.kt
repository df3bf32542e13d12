/*
 * Asks the server for the status of a pending one-time Google Play purchase and, once the order
 * reaches a final or review state, clears its local tracking and reports the result to the UI
 * request tied to that order. The session is checked before and after the network call, and the
 * receipt key is always released at the end.
 */
package com.jz.platform.pay.common.googlepay

import app.account.AccountSession
import app.account.UserSession
import app.response.DataResult
import com.android.billingclient.api.Purchase
import com.jz.platform.pay.common.googlepay.net.model.DirectFulfillment
import com.jz.platform.pay.common.googlepay.net.model.DirectFulfillmentPolicy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlatformGooglePayManager.checkPendingNativeOrder(
    account: AccountSession,
    purchase: Purchase,
    orderId: String,
    pendingKey: String
) {
    try {
        // The account may switch while the IO request runs, so the session is checked both before
        // the call and again after it returns.
        if (!UserSession.isCurrent(account)) return
        val res = withContext(Dispatchers.IO) { checkPendingNativeOrderResult(orderId, purchase) }
        if (!UserSession.isCurrent(account)) return
        if (res !is DataResult.Success) return
        if (res.data.fulfillment_status == null) return
        val state = DirectFulfillmentPolicy.state(res.data)
        // Any state outside these four returns early and leaves the purchase tracked, so a later
        // check can pick it up again.
        if (state !in listOf(DirectFulfillment.FULFILLED, DirectFulfillment.CANCELED, DirectFulfillment.REVOKED, DirectFulfillment.REVIEW)) return
        val purchaseKey = receiptKey(purchase)
        // A purchase in REVIEW stays in both the unverified and the pending maps. FULFILLED,
        // CANCELED and REVOKED purchases are removed from both maps.
        if (state != DirectFulfillment.REVIEW) { unverifiedOneTimePurchases.remove(purchaseKey) ; pendingOneTimePurchases.remove(purchaseKey) }
        if (state == DirectFulfillment.FULFILLED) UserSession.instance.updateMembershipMinVersion(account, res.data.fulfilled_entitlement_version)
        val request = oneTimeUiRequestTracker.forOrder(account, orderId)
        // purchase.products.single() throws unless the purchase holds exactly one product, and the
        // generic catch below then drops that error.
        resolveContext()?.let { context ->
            sendOneTimeResult(
                context, account, request?.productId, purchase.products.single(), orderId, purchaseKey, state.name,
                res.data.fulfilled_entitlement_version, false, request?.id
            )
        }
    } catch (e: CancellationException) { throw e }
    catch (e: Exception) {
        // a failed status check is dropped without reporting
    } finally {
        // This runs on every exit, including early returns, swallowed errors and cancellation, so
        // pendingKey never stays in verifyingReceiptKeys.
        verifyingReceiptKeys.remove(pendingKey)
    }
}
