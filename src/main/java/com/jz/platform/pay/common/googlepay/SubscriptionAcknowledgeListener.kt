/*
 * Turns the acknowledge callback into a coroutine resume: success and failure both resume the
 * continuation with Unit, so the suspended caller continues either way without an error.
 */
package com.jz.platform.pay.common.googlepay

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

private class SubscriptionAcknowledgeListener(
    private val continuation: CancellableContinuation<Unit>,
) : GoogleAcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(token: String) {
        continuation.resume(Unit)
    }

    override fun onAcknowledgePurchaseFail() {
        continuation.resume(Unit)
    }
}
