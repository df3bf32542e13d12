/*
 * Wraps the search call in NetworkUtils.retryRead with a 700 ms read timeout. Its declared result
 * is an ApiResult of search items, while SearchRequestCall declares a SearchResponse. Like the
 * other lambdas here, invoke builds a fresh instance, so each run starts at label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jz.main.data.repository

import com.app.main.data.model.SearchGameItem
import com.jz.common.network.NetworkUtils
import response.ApiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SearchRequestWithTimeout(
    val repository: SearchRepository,
    val keyword: String,
    val filter: String,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<ApiResult<List<SearchGameItem>>>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Continuation<ApiResult<List<SearchGameItem>>>): Any? =
        SearchRequestWithTimeout(repository, keyword, filter, p1 as Continuation<Any?>).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                // The SearchRequestCall is passed with no completion. Each time retryRead invokes
                // it, a fresh instance is bound to the continuation it is given.
                return NetworkUtils.retryRead(
                    readTimeoutMillis = 700L,
                    request = SearchRequestCall(repository, keyword, filter, null),
                    continuation = this
                )
            }
            1 -> { result.getOrThrow(); return result.getOrNull() }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
