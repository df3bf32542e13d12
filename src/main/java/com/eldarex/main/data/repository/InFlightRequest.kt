/*
 * Tracks a pending request by its revision token, its owner and the Deferred producing its result.
 */
package com.eldarex.main.data.repository

class InFlightRequest(
	val token: RevisionToken,
	val owner: Any?,
	val deferred: kotlinx.coroutines.Deferred<Any?>
)
