/*
 * Loads game detail data from a disk cache or from the network, and scopes every cache key by a
 * snapshot of the current owner: language, session, the two membership flags and a data scope.
 * Each read takes that snapshot first, does its work, then calls checkOwner, which throws
 * CancellationException if the owner changed in the meantime. A result is therefore never returned
 * under a different owner. Cache generations are read before a fetch and compared afterwards, so
 * responses started before a cache clear are not written back. get and getDetail are separate
 * paths: get uses TTL reads and preloads pictures, while getDetail shares concurrent requests
 * through SharedReads.
 */
package com.eldarex.main.data.repository

import android.content.Context
import api.ApiService2
import com.google.gson.Gson
import com.jz.common.cache.DiskCache
import com.jz.common.network.apiCallData
import com.jz.common.network.retryRead
import com.app.main.data.model.GameDetailData
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.response.DataResult
import app.account.UserSession
import com.jz.common.network.NetworkFactory
import com.jz.common.network.SharedReads
import app.identity.AppConfig
import kotlinx.coroutines.NonCancellable
import app.browse.AppLanguage

object GameDetailReads {
    private val gson = Gson()

    /**
     * Reads only the cache under the given TTL; returns null on a miss, on a parse failure or for
     * an entry stored for another game.
     */
    suspend fun cached(gameKey: String, ttlMs: Long, cache: DiskCache): GameDetailData? {
        val owner = currentOwner()
        val value = withContext(Dispatchers.IO) {
            parseCached(cache.readValue(ttlMs, cacheKey(owner, gameKey)), gameKey)
        }
        checkOwner(owner)
        return value
    }

    suspend fun get(
        c: Context,
        id: String,
        force: Boolean,
        api: ApiService2,
        cache: DiskCache
    ): DataResult<GameDetailData> {
        val owner = currentOwner()
        val key = cacheKey(owner, id)
        val generation = cache.getGeneration()
        // force skips the cache entirely; otherwise the entry is read with a 60-second TTL.
        val cached = if (force) null else withContext(Dispatchers.IO) {
            parseCached(cache.readValue(60_000L, key), id)
        }
        checkOwner(owner)
        if (cached != null) return DataResult.Success(cached)

        // The epoch is captured before the request starts and is passed to every preload below.
        val preloadEpoch = ArtworkRepositoryProvider.instance.getEpochSnapshot(c)
        val result = apiCallData(c) {
            retryRead(700) { api.getGameDetail(id, owner.language) }
        }
        checkOwner(owner)
        // A response fetched before the cache was cleared must not be stored.
        if (generation != cache.getGeneration()) throw CancellationException("Catalog cache cleared")
        result.getOrNull()?.let { data ->
            val game = data.games ?: return@let
            // Pictures are preloaded and the response is cached only when the returned game
            // matches the requested id; a null games field skips both.
            if (game.id.toString() == id) {
                val preloader = PictureCacheRepository.backgroundInstance
                preloader.preloadPicturesForced(c, game.id, game.pics, preloadEpoch)
                data.sameGames?.forEach { preloader.preloadGamePictures(c, it.id, it.pics, true, preloadEpoch) }
                withContext(Dispatchers.IO) { cache.putValue(key, gson.toJson(data), generation) }
            }
        }

        // A mismatched game id turns the result into an Error; otherwise the original result,
        // success or failure, is returned unchanged.
        return result.getOrNull()?.games
            ?.takeIf { it.id.toString() != id }
            ?.let {
            DataResult.Error(IOException("Game details do not match the requested game"))
        } ?: result
    }

    // Parses a cached entry and rejects one stored for another game.
    private fun parseCached(raw: String?, gameKey: String): GameDetailData? {
        raw ?: return null
        return runCatching { gson.fromJson(raw, GameDetailData::class.java) }
            .getOrNull()
            ?.takeIf { it.games?.id?.toString() == gameKey }
    }


    // Parses cached JSON and accepts it only when it belongs to the requested game id.
    fun parse(raw: String?, id: String): GameDetailData? {
        if (raw != null) {
            try {
                val data = gson.fromJson(raw, GameDetailData::class.java)
                if (data != null && data.games?.id?.toString() == id) return data
            } catch (_: Exception) {
            }
        }
        return null
    }

    /**
     * Relies on OwnerKey equality, so a change in language, session, either flag or data scope
     * cancels the caller.
     */
    fun checkOwner(owner: OwnerKey) {
        if (owner != currentOwner()) throw CancellationException("Catalog owner changed")
    }

    /**
     * Example: dataScope "a:b", no account, both flags false and id "42" give
     * "a:b:detail-v1:anonymous:false:false:42".
     */
    fun cacheKey(owner: OwnerKey, id: String): String =
        "${owner.dataScope}:detail-v1:${owner.account?.generation ?: "anonymous"}:${owner.standard}:${owner.premium}:$id"

    fun currentOwner(): OwnerKey {
        val language = AppLanguage.resolveLanguageMode().currentMode
        val account = UserSession.state.session
        val standard = UserSession.isVipActive()
        val premium = UserSession.isPremiumActive()
        val scopePrefix = CatalogStore.scopeFor(language)
        // Throws IllegalStateException when AppConfig has not been initialized; the values above
        // are read before this check runs.
        check(AppConfig.initialized) {
            "AppConfig \u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5728 Application.onCreate() \u4e2d\u8c03\u7528 AppConfig.init()"
        }
        return OwnerKey(
            account = account,
            standard = standard,
            premium = premium,
            dataScope = "$scopePrefix:${AppConfig.scopeTag}",
            language = language
        )
    }

    suspend fun cachedForGeneration(id: String, generation: Long, cache: DiskCache): GameDetailData? {
        val owner = currentOwner()
        val cached = withContext(Dispatchers.IO) {
            // Returns null without reading when the cache generation no longer equals the
            // caller's.
            if (cache.generation == generation) parse(cache.get(cacheKey(owner, id)), id) else null
        }
        checkOwner(owner)
        return cached
    }

    fun ownerSnapshot(): OwnerKey = currentOwner()

    suspend fun getDetail(
        context: Context,
        id: String,
        service: ApiService2 = NetworkFactory.getRetrofit(context).create(ApiService2::class.java),
        forceRefresh: Boolean = false,
        cache: DiskCache = CatalogStore.cacheFor(context)
    ): DataResult<GameDetailData> {
        val owner = currentOwner()
        val key = cacheKey(owner, id)
        val generation = cache.generation
        if (!forceRefresh) {
            val cached = withContext(Dispatchers.IO) { parse(cache.get(key), id) }
            checkOwner(owner)
            cached?.let { return DataResult.Success(it) }
        }
        // Concurrent callers for the same key and cache generation share one request.
        return SharedReads.get("$key:cache:$generation") {
            val mapped = apiCallData(context) { service.fetchGameDetail(id) }
            if (mapped is DataResult.Success && cache.generation == generation) {
                // NonCancellable lets the cache write finish even if the awaiting caller is
                // cancelled.
                withContext(Dispatchers.IO + NonCancellable) {
                    cache.put(key, gson.toJson(mapped.data), owner.dataScope)
                }
            }
            mapped
        }.also { checkOwner(owner) }
    }
}
