/*
 * Looks up a cached search result for a query. It reads a JSON string from the catalog cache under
 * a key built from the current cache key plus ":search:" plus the query, then parses it with Gson
 * into a list of search items. Any exception along the way yields null, so a cache miss and an
 * unreadable entry look the same to the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jz.main.data.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.app.main.data.model.SearchGameItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Result

internal class CachedSearchAction(
    val repository: SearchRepository,
    val query: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<List<SearchGameItem>?>, Any?> {

    override fun invoke(p1: CoroutineScope, p2: Continuation<List<SearchGameItem>?>): Any? =
        (create(p1, p2) as CachedSearchAction).invokeSuspend(Result.success(Unit))

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        CachedSearchAction(repository, query, completion as Continuation<Any?>)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return try {
            val catalogCache = PictureCacheRepository.getCatalogCache(repository.context)
            val key = PictureCacheRepository.currentCacheKey() + ":search:" + query
            val raw = catalogCache.readValue(60_000L, key)
            if (raw != null) {
                // The TypeToken keeps the element type, so Gson builds SearchGameItem objects
                // rather than generic maps.
                val t = object : TypeToken<List<SearchGameItem>>() {}.type
                Gson().fromJson<List<SearchGameItem>>(raw, t)
            } else null
        } catch (e: Exception) {
            null
        }
    }
}
