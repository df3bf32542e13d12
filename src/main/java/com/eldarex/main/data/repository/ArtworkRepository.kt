/*
 * Keeps a per-namespace DesktopArtworkCache whose load and store callbacks hold each game's
 * GamePic list as JSON in the shared DiskCache, under a namespaced key. Load yields null when no
 * entry exists and treats a missing timestamp as 0. Stores run one at a time under the mutex.
 */
package com.eldarex.main.data.repository

import android.content.Context
import com.google.gson.Gson
import com.jz.common.cache.DiskCache
import com.app.main.data.model.GamePic
import kotlinx.coroutines.sync.withLock
import java.lang.reflect.Type

/**
 * 游戏插图仓库。
 * 内部委托统一数据层，不直接发起网络请求。
 */
class ArtworkRepository(
    private val context: Context, 
    private val namespace: Namespace,
    internal val metadata: DiskCache
) {
    private val mutex = kotlinx.coroutines.sync.Mutex()
    internal val gson = Gson()
    internal val listType: Type = object : com.google.gson.reflect.TypeToken<List<GamePic>>() {}.type


    val cache = DesktopArtworkCache(
        scope = ArtworkRepositoryProvider.scope,
        load = { gameId ->
            metadata.get(cacheKey(gameId))?.let { json -> gson.fromJson<List<GamePic>>(json, listType) }?.let { pictures ->
                Stored(pictures, metadata.getStoredAt(cacheKey(gameId)) ?: 0L)
            }
        },
        keyOf = { gameId -> cacheKey(gameId) },
        requestOwner = GameDetailReads::ownerSnapshot,
        store = { gameId, stored ->
            mutex.withLock {
                val key = cacheKey(gameId)
                metadata.set(key, gson.toJson(stored.pictures), storedAt = stored.storedAt)
            }
        }
    )

    /**
     * The key includes appId and channel so namespaces sharing one DiskCache do not collide; appId
     * "a", channel "b" and game 7 give "a:b:game:7".
     */
    internal fun cacheKey(gameId: Int) = "${namespace.appId}:${namespace.channel}:game:$gameId"
}
