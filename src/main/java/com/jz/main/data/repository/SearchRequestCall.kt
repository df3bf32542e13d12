/*
 * Makes the actual search call on the repository's client, passing keyword as the game argument
 * together with the filter. It works in two steps: label 0 starts the call, and label 1 rethrows a
 * failure or returns the response.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jz.main.data.repository

import com.app.main.data.model.SearchResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SearchRequestCall(
    val repository: SearchRepository,
    val keyword: String,
    val filter: String,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<SearchResponse>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Continuation<SearchResponse>): Any? =
        SearchRequestCall(repository, keyword, filter, p1 as Continuation<Any?>).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                // client is read through value on each call. If search returns without suspending,
                // that result is returned at once and step 1 is never reached.
                return repository.client.value.search(
                    game = keyword,
                    filter = filter,
                    continuation = this
                )
            }
            1 -> { result.getOrThrow(); return result.getOrNull() }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
