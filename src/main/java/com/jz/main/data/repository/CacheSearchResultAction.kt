/*
 * Stores a successful search result in a disk cache: the pictures of every returned game are
 * preloaded first, one game at a time, and then the whole list is written as Gson JSON under the
 * given key and lifetime. invoke builds a fresh copy through create and runs its body once, and
 * the body has no suspension points of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jz.main.data.repository

import com.app.main.data.model.GamePic
import com.app.main.data.model.SearchGameItem
import com.google.gson.Gson
import com.jz.common.cache.DiskCache
import kotlinx.coroutines.CoroutineScope
import app.response.DataResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class CacheSearchResultAction(
    val response: DataResult.Success<List<SearchGameItem>>,
    val cache: DiskCache,
    val cacheKey: String,
    val ttlMillis: Long,
    val repository: SearchRepository,
    val listener: CycleCalculator,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Boolean>, Any?> {

    override fun invoke(p1: CoroutineScope, p2: Continuation<Boolean>): Any? =
        (create(p1, p2) as CacheSearchResultAction).invokeSuspend(Result.success(Unit))

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        CacheSearchResultAction(response, cache, cacheKey, ttlMillis, repository, listener, completion as Continuation<Any?>)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure handed in by the caller before any work starts.
        result.getOrThrow()
        // Preload pictures for each game before caching the result
        response.data.forEach { game ->
            PictureCacheRepository.getBackgroundInstance().preloadGamePictures(
                context = repository.context,
                gameId = game.id,
                pics = game.pics?.map {
                    // A missing description becomes an empty string and name is always empty; a
                    // game whose pics is null passes null rather than an empty list.
                    GamePic(
                        id = it.id,
                        imgType = it.imgType,
                        positionType = it.positionType,
                        url = it.url,
                        desc = it.desc ?: "",
                        name = ""
                    )
                },
                blockUntilReady = true,
                listener = listener
            )
        }
        val json = Gson().toJson(response.data)
        // Whatever putValue returns becomes the lambda's result.
        return cache.putValue(cacheKey, json, ttlMillis)
    }
}
