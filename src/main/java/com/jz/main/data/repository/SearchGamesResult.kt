/*
 * Sits at the top of the search chain. apiCallData runs SearchRequestWithTimeout, which runs
 * SearchRequestCall under retryRead, which in turn calls client.search. The declared result types
 * go from SearchResponse at the client call, to ApiResult in the timeout wrapper, to DataResult at
 * this level.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jz.main.data.repository

import com.app.main.data.model.SearchGameItem
import com.jz.common.network.apiCallData
import app.response.DataResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SearchGamesResult(
    val repository: SearchRepository,
    val keyword: String,
    val filter: String,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<DataResult<List<SearchGameItem>>>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Continuation<DataResult<List<SearchGameItem>>>): Any? =
        SearchGamesResult(repository, keyword, filter, p1 as Continuation<Any?>).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                // The repository context goes to apiCallData along with the request chain. label
                // is already 1, so a resume returns the finished value in step 1.
                return apiCallData(
                    context = repository.context,
                    block = SearchRequestWithTimeout(repository, keyword, filter, null),
                    continuation = this
                )
            }
            1 -> { result.getOrThrow(); return result.getOrNull() }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
