/*
 * Pairs an in-flight shared request with the id that distinguishes it.
 */
package com.jz.common.network

import kotlinx.coroutines.Deferred

data class Pending(
    val id: Long,
    val request: Deferred<Any?>
)
