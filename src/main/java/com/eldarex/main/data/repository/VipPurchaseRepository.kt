/*
 * Gathers the VIP purchase reads: plan details from a catalog cache accepted up to five minutes
 * old or fetched live through GameDetailReads, plus member price and subscription info through
 * apiCall. The API service is resolved lazily on first use.
 */
package com.eldarex.main.data.repository

import android.content.Context
import api.ApiService2
import app.response.DataResult
import com.jz.common.network.apiCall

class VipPurchaseRepository(private val context: Context, private val api: Lazy<ApiService2>) {
    suspend fun fetchCachedPlans(productId: String): DataResult<Any?> {
        // 5 * 60 * 1000 gives 300_000 ms as the oldest accepted cache entry.
        return GameDetailReads.cached(
            productId = productId,
            maxAgeMillis = 5 * 60 * 1000L,
            catalogCache = PictureCacheRepository.instance.getCatalogCache(context)
        )
    }

    suspend fun getPlans(productId: String): DataResult<Any?> = GameDetailReads.getDetail(context, productId, api.value)

    suspend fun getMemberPrice(productId: String): DataResult<Any?> = apiCall(context) { api.value.getMemberPrice(productId) }

    suspend fun getSubscriptionInfo(): DataResult<Any?> = apiCall(context) { api.value.getSubscriptionInfo() }

    /**
     * Uses the same detail read as getPlans, keyed by the game id instead.
     */
    suspend fun getPrices(gameId: String): DataResult<Any?> = GameDetailReads.getDetail(context, gameId, api.value)
}
