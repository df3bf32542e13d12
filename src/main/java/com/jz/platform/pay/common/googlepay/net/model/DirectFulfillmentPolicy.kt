/*
 * Maps server order data to a DirectFulfillment state, decides whether that state still needs
 * polling, and exposes the entitlement version only once fulfillment is confirmed.
 */
package com.jz.platform.pay.common.googlepay.net.model

object DirectFulfillmentPolicy {
    fun state(data: GooglePayOrderData): DirectFulfillment {
        val status = data.fulfillment_status
        if (status == null) {
            return if (data.status == 2) DirectFulfillment.FULFILLED else DirectFulfillment.PENDING
        }
        // valueOf is exact and case-sensitive, so unknown names fall back to REVIEW.
        return runCatching { DirectFulfillment.valueOf(status) }.getOrDefault(DirectFulfillment.REVIEW)
    }

    fun shouldPoll(state: DirectFulfillment): Boolean {
        return state == DirectFulfillment.PENDING || state == DirectFulfillment.RETRY
    }

    fun committedVersion(data: GooglePayOrderData): Long? {
        val version = data.fulfilled_entitlement_version
        return version?.takeIf { it >= 0L && state(data) == DirectFulfillment.FULFILLED }
    }
}
