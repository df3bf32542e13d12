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

object GameDetailReads {
    private val gson = Gson()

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
        // Captured before any read, so a cache clear during the fetch is detected below and the
        // write is tagged with this generation.
        val generation = cache.getGeneration()
        // Force skips only the read; fresh data is still stored.
        val cached = if (force) null else withContext(Dispatchers.IO) {
            parseCached(cache.readValue(60_000L, key), id)
        }
        checkOwner(owner)
        if (cached != null) return DataResult.Success(cached)

        // Taken before the network call, so the picture preloads are tied to the state at request
        // start.
        val preloadEpoch = ArtworkRepositoryProvider.instance.getEpochSnapshot(c)
        val result = apiCallData(c) {
            retryRead(700) { api.getGameDetail(id, owner.language) }
        }
        checkOwner(owner)
        // A response fetched before the cache was cleared must not be stored.
        if (generation != cache.getGeneration()) throw CancellationException("Catalog cache cleared")
        result.getOrNull()?.let { data ->
            val game = data.games ?: return@let
            // Only a response for the requested game is cached or preloaded.
            if (game.id.toString() == id) {
                val preloader = PictureCacheRepository.backgroundInstance
                preloader.preloadPicturesForced(c, game.id, game.pics, preloadEpoch)
                data.sameGames?.forEach { preloader.preloadGamePictures(c, it.id, it.pics, true, preloadEpoch) }
                withContext(Dispatchers.IO) { cache.putValue(key, gson.toJson(data), generation) }
            }
        }

        // A response for another game becomes an error; a failure or missing games passes through
        // unchanged.
        return result.getOrNull()?.games
            ?.takeIf { it.id.toString() != id }
            ?.let {
            DataResult.Error(IOException("Game details do not match the requested game"))
        } ?: result
    }

    // Parses a cached entry and rejects one stored for another game.
    private fun parseCached(raw: String?, gameKey: String): GameDetailData? {
        raw ?: return null
        // Malformed JSON counts as a cache miss.
        return runCatching { gson.fromJson(raw, GameDetailData::class.java) }
            .getOrNull()
            ?.takeIf { it.games?.id?.toString() == gameKey }
    }
}
