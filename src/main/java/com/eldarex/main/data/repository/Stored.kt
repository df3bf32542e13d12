/*
 * Wraps an untyped stored value with the time it was stored.
 */
package com.eldarex.main.data.repository

data class Stored(
	val value: Any?,
	val storedAt: Long
)
