/*
 * Fetches recommended games from the repository's client in two steps: label 0 starts the call,
 * and label 1 handles the resumed result. invoke always makes a new instance, so every call starts
 * at label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jz.main.data.repository

import com.app.main.data.model.RecommendGamesResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class RecommendGamesRequest(
    val repository: SearchRepository,
    val count: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<RecommendGamesResponse>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Continuation<RecommendGamesResponse>): Any? =
        RecommendGamesRequest(repository, count, p1 as Continuation<Any?>).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                // label is set before the call so that a later resume lands in step 1. If
                // recommendGames returns at once, its value is returned directly.
                label = 1
                return repository.client.value.recommendGames(count, this)
            }
            1 -> { result.getOrThrow(); return result.getOrNull() }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
