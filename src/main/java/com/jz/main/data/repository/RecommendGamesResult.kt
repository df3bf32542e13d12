/*
 * Runs the recommended-games request through NetworkUtils.retryRead with a 700 ms read timeout. It
 * follows the same two-step pattern: label 0 hands the request off, and label 1 rethrows a failure
 * or returns the resumed value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jz.main.data.repository

import com.app.main.data.model.RecommendGamesResponse
import com.jz.common.network.NetworkUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class RecommendGamesResult(
    val repository: SearchRepository,
    val count: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<RecommendGamesResponse>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Continuation<RecommendGamesResponse>): Any? =
        RecommendGamesResult(repository, count, p1 as Continuation<Any?>).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                // The request is built with no completion. retryRead receives it as a function,
                // and each invoke creates a fresh RecommendGamesRequest bound to the continuation
                // it is given.
                return NetworkUtils.retryRead(
                    readTimeoutMillis = 700L,
                    request = RecommendGamesRequest(repository, count, null),
                    continuation = this
                )
            }
            1 -> { result.getOrThrow(); return result.getOrNull() }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
