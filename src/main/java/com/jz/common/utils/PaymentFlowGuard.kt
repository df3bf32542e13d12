/*
 * Tracks at most one active payment flow. begin hands out a flow with a new, ever-growing id,
 * attachOrder records its order, and finish or finishOrder clears it. Calls that carry the id of
 * an older flow are rejected.
 */
package com.jz.common.utils

class PaymentFlowGuard {

    data class Flow(
        val id: Long,
        val key: String,
        val order: String? = null
    )

    private var sequence = 0L
    private var current: Flow? = null

    @Synchronized
    fun begin(key: String): Flow? {
        // While a flow is open, a second begin gets null and the sequence number does not advance.
        if (current != null) return null
        sequence += 1L
        return Flow(sequence, key).also { current = it }
    }

    @Synchronized
    fun attachOrder(id: Long, order: String): Boolean {
        val flow = current?.takeIf { it.id == id } ?: return false
        current = flow.copy(order = order)
        return true
    }

    @Synchronized
    fun finish(id: Long): Boolean {
        if (current?.id != id) return false
        current = null
        return true
    }

    @Synchronized
    fun finishOrder(order: String): Boolean {
        // Fails when there is no flow, when its order differs, or when no order is attached yet.
        val id = current?.takeIf { it.order == order }?.id ?: return false
        return finish(id)
    }

    @Synchronized
    fun isCurrent(id: Long): Boolean = current?.id == id

    @Synchronized
    fun snapshot(): Flow? = current
}
