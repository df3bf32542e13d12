/*
 * Tracks which one-time purchase request opened the Google Billing sheet and links it to orders.
 * begin marks a request as both pending and launching. capture hands the pending one out once, for
 * the matching account and product. bind stores it under an order id, which forOrder returns only
 * to the same owner.
 */
package com.jz.platform.pay.common.googlepay

import app.account.AccountSession
import java.util.concurrent.ConcurrentHashMap

/**
 * 跟踪已启动 Google Billing 面板的一次性商品请求。
 */
internal class OneTimeUiRequestTracker {
    @Volatile
    private var pendingRequest: OneTimeUiRequest? = null

    @Volatile
    private var launchRequest: OneTimeUiRequest? = null

    private val requestsByOrder = ConcurrentHashMap<String, OneTimeUiRequest>()

    @Synchronized
    fun begin(request: OneTimeUiRequest) {
        pendingRequest = request
        launchRequest = request
    }

    @Synchronized
    fun invalidateLaunch() {
        pendingRequest = null
        launchRequest = null
    }

    /**
     * Uses data class equality, so an equal copy also counts as the launch.
     */
    fun ownsLaunch(request: OneTimeUiRequest): Boolean = launchRequest == request

    fun clear() {
        invalidateLaunch()
        requestsByOrder.clear()
    }

    @Synchronized
    fun capture(owner: AccountSession, productId: String): OneTimeUiRequest? {
        val pending = pendingRequest
            ?.takeIf { it.owner == owner && it.productId == productId }
            ?: return null
        // Cleared so that a second capture for the same product returns null.
        pendingRequest = null
        return pending
    }

    fun bind(request: OneTimeUiRequest?, order: String) {
        if (request != null && order.isNotBlank()) {
            requestsByOrder[order] = request
        }
    }

    fun forOrder(owner: AccountSession, order: String): OneTimeUiRequest? {
        return requestsByOrder[order]?.takeIf { it.owner == owner }
    }
}
