/*
 * Loads one game's detail data, preferring a recent disk-cache entry and otherwise fetching it
 * from the API, registering its artwork and caching the response. Every call first captures an
 * Owner snapshot, which is made from session, membership flags, language and API base URL. The
 * cache key is derived from that snapshot, and the call is cancelled if the snapshot changes
 * before it returns. Network reads go through SharedReads, so concurrent callers with the same key
 * and cache generation share one fetch.
 */
package com.jz.main.data.repository

import android.content.Context

import com.google.gson.Gson
import com.jz.common.base.model.ResponseResult
import com.jz.common.cache.DiskReadCache
import app.identity.AppConfig
import com.jz.common.network.RetrofitClientManager
import com.jz.common.network.SharedReads
import com.jz.common.network.apiCallData
import com.jz.common.network.retryRead
import com.jz.common.sp.AccountSession
import com.jz.common.sp.UserManager
import com.jz.common.ui.LanguageManager
import com.jz.main.data.api.MainApi
import com.jz.main.data.model.GameDetailData

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object GameDetailReads {
    /**
     * get accepts a cached entry up to one minute old without calling the API; cached defaults to
     * a looser five minutes.
     */
    const val FRESH_MILLIS = 60_000L
    const val PREVIEW_MILLIS = 5 * 60_000L

    private val gson = Gson()

    /**
     * Data-class equality over all five fields is what ensureCurrent compares, so a change to any
     * one of them, such as the language, cancels reads in flight.
     */
    internal data class Owner(
        val session: AccountSession?,
        val standard: Boolean,
        val premium: Boolean,
        val scope: String,
        val language: String
    )

    suspend fun cached(
        context: Context,
        gameId: String,
        maxAge: Long = PREVIEW_MILLIS,
        cache: DiskReadCache = CatalogCache.store(context)
    ): GameDetailData? {
        val owner = owner()
        val value = withContext(Dispatchers.IO) { decode(cache.read(key(owner, gameId), maxAge), gameId) }
        // Checked after the IO read so a value read under the previous owner's key is never
        // returned.
        ensureCurrent(owner)
        return value
    }

    suspend fun get(
        context: Context,
        gameId: String,
        force: Boolean = false,
        api: MainApi = RetrofitClientManager.createRetrofit(context).create(MainApi::class.java),
        cache: DiskReadCache = CatalogCache.store(context)
    ): ResponseResult<GameDetailData> {
        val expectedOwner = owner()
        val cacheKey = key(expectedOwner, gameId)
        val cacheGeneration = cache.generation()
        if (!force) {
            val fresh = withContext(Dispatchers.IO) { decode(cache.read(cacheKey, FRESH_MILLIS), gameId) }
            ensureCurrent(expectedOwner)
            if (fresh != null) {
                return ResponseResult.Success(fresh)
            }
        }
        // The cache is read again inside the shared block because another caller may have written
        // the entry while this one waited.
        return SharedReads.get("$cacheKey:cache:$cacheGeneration") {
            val fresh = if (force) {
                null
            } else {
                withContext(Dispatchers.IO) { decode(cache.read(cacheKey, FRESH_MILLIS), gameId) }
            }
            ensureCurrent(expectedOwner)
            if (fresh != null) {
                return@get ResponseResult.Success(fresh)
            }
            // The epoch is taken before the network call, so artwork is registered against the
            // epoch current when the fetch began.
            val artworkEpoch = DesktopArtworkRepository.epoch(context)
            val result = context.apiCallData { retryRead { api.getGameDetail(gameId, expectedOwner.language) } }
            ensureCurrent(expectedOwner)
            if (cacheGeneration != cache.generation()) {
                throw CancellationException("Catalog cache cleared")
            }
            val data = result.getOrNull()
            val main = data?.games
            // Only a matching response is registered and written: requesting "42" must return
            // games.id 42.
            if (data != null && main != null && main.id.toString() == gameId) {
                GameImageAssets.registerDetail(context, main.id, main.pics, artworkEpoch)
                data.same_games.orEmpty().forEach { game ->
                    GameImageAssets.register(context, game.id, game.pics, true, artworkEpoch)
                }
                withContext(Dispatchers.IO) { cache.write(cacheKey, gson.toJson(data), cacheGeneration) }
            }
            // A response for another game is reported as an error instead of being shown.
            val returnedId = result.getOrNull()?.games?.id?.toString()
            if (returnedId != null && returnedId != gameId) {
                ResponseResult.Error(IOException("Game details do not match the requested game"))
            } else {
                result
            }
        }.also { ensureCurrent(expectedOwner) }
    }

    /**
     * Exposes the snapshot typed as Any, so callers can compare two snapshots with equals.
     */
    internal fun ownerSnapshot(): Any = owner()

    /**
     * Parse failures and entries for another game both yield null, so they count as cache misses.
     */
    private fun decode(raw: String?, gameId: String): GameDetailData? =
        try {
            raw?.let { gson.fromJson(it, GameDetailData::class.java) }
                ?.takeIf { it.games?.id?.toString() == gameId }
        } catch (_: Exception) {
            null
        }

    private fun key(owner: Owner, gameId: String): String =
        "${owner.scope}:detail-v1:${owner.session?.generation ?: "anonymous"}:${owner.standard}:${owner.premium}:$gameId"

    private fun owner(): Owner {
        val language = LanguageManager.apiLanguage()
        return Owner(
            session = UserManager.sessionSnapshot(),
            standard = UserManager.isVipActive(),
            premium = UserManager.isSvipActive(),
            scope = "${CatalogCache.scopeKey(language)}:${AppConfig.apiBaseUrl}",
            language = language
        )
    }

    private fun ensureCurrent(expected: Owner) {
        if (expected != owner()) {
            // On the JVM this is the type coroutines treat as cancellation, so callers see a
            // cancelled call rather than a failed read.
            throw CancellationException("Catalog owner changed")
        }
    }
}
