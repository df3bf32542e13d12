/*
 * Holds the state of a suspended searchGames call. Each resume stores the result, sets the sign
 * bit of label and re-enters searchGames with sort = null and this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jz.main.data.repository

import app.account.AccountSession
import com.jz.common.cache.DiskCache
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SearchGamesState(
    val repository: SearchRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)
    var owner: AccountSession? = null
    var keyword: String? = null
    var sort: String? = null
    /**
     * cache, ttlMillis and listener have the same types as the constructor parameters of the same
     * names in CacheSearchResultAction.
     */
    var cache: DiskCache? = null
    var ttlMillis: Long = 0
    var listener: CycleCalculator? = null
    var cachedResult: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return SearchRepository.searchGames(repository, sort = null, continuation = this)
    }
}
