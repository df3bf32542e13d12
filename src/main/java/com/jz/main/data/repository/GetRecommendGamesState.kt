/*
 * Holds the state of a suspended getRecommendGames call. Each resume stores the incoming result,
 * sets the sign bit of label and calls getRecommendGames again with this object as its
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jz.main.data.repository

import app.account.AccountSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetRecommendGamesState(
    val repository: SearchRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)
    var owner: AccountSession? = null
    var keyword: String? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // count is passed as 0 on every re-entry.
        return SearchRepository.getRecommendGames(repository, count = 0, continuation = this)
    }
}
