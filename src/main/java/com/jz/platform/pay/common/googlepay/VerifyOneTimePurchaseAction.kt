/*
 * Verifies a one-time purchase with up to four server requests, polling with growing delays while
 * the returned fulfillment state calls for it. Each successful result is forwarded through the
 * manager's sendOneTimeResult. Terminal states remove the purchase key from the manager's pending
 * and unverified collections. The manager's shared sets deduplicate notifications and mark
 * receipts in flight, and the receipt key is always released when run ends.
 */
package com.jz.platform.pay.common.googlepay

import android.content.Context
import app.account.AccountSession
import app.account.AccountSessionHolder
import app.response.DataResult
import com.jz.platform.pay.common.googlepay.net.model.DirectFulfillment
import com.jz.platform.pay.common.googlepay.net.model.DirectFulfillmentPolicy
import app.account.UserSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private class VerifyOneTimePurchaseAction(
    private val accountSession: AccountSession,
    private val manager: PlatformGooglePayManager,
    private val purchaseKey: String,
    private val receiptKey: String,
    private val silent: Boolean,
    private val context: Context,
    private val jzProductType: String,
    private val orderSn: String?,
    private val productId: String,
    private val purchaseType: String,
    private val purchaseToken: String,
) {
    suspend fun run() {
        try {
            // Attempts 0 to 3 give four tries; the waits after the first three grow as 1s, 2s and
            // 3s.
            for (attempt in 0..3) {
                // Stops without reporting if the account session changed, so no result is sent for
                // another account.
                if (!AccountSessionHolder.isCurrent(accountSession)) break
                val result = withContext(Dispatchers.IO) { verifyOneTimePurchaseResponse(manager, productId, purchaseToken) }
                // The session may have changed while the request was running.
                if (!AccountSessionHolder.isCurrent(accountSession)) break
                if (result is DataResult.Success) {
                    val data = result.data
                    val state = DirectFulfillmentPolicy.state(data)
                    // FULFILLED, CANCELED and REVOKED end tracking of this purchase key; other
                    // states leave it pending.
                    if (state == DirectFulfillment.FULFILLED || state == DirectFulfillment.CANCELED || state == DirectFulfillment.REVOKED) {
                        manager.pendingOneTimePurchases.remove(purchaseKey)
                        manager.unverifiedOneTimePurchases.remove(purchaseKey)
                    }
                    if (state == DirectFulfillment.FULFILLED) {
                        UserSession.updateMembershipMinVersion(accountSession, data.fulfilled_entitlement_version)
                    }
                    // add returns false when this receipt and state pair was already recorded, so
                    // each state notifies at most once per receipt, and silent runs never notify.
                    val shouldNotify = manager.pendingNativeKeys.add("$receiptKey:$state") && !silent
                    manager.sendOneTimeResult(
                        context,
                        accountSession,
                        jzProductType,
                        orderSn!!,
                        data.order_sn?.takeIf { it.isNotBlank() } ?: productId,
                        purchaseKey,
                        state.name,
                        data.fulfilled_entitlement_version,
                        shouldNotify,
                        purchaseType
                    )
                    if (!DirectFulfillmentPolicy.shouldPoll(state)) break
                } else if (attempt == 3) {
                    manager.sendOneTimeResult(context, accountSession, jzProductType, orderSn!!, productId, purchaseKey, "RETRY", null, !silent, purchaseType)
                }
                if (attempt < 3) delay(1_000L * (attempt + 1))
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation stops the coroutine instead of being reported as a RETRY
            // result.
            throw e
        } catch (e: Exception) {
            // Any other failure is reported as a retry result for the current session.
            if (AccountSessionHolder.isCurrent(accountSession)) {
                manager.sendOneTimeResult(context, accountSession, jzProductType, orderSn!!, productId, purchaseKey, "RETRY", null, !silent, purchaseType)
            }
        } finally {
            // Runs on every exit, including cancellation and early breaks, so the receipt no
            // longer counts as in flight.
            manager.inFlightReceiptKeys.remove(receiptKey)
        }
    }
}
