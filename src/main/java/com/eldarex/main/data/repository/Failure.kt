/*
 * Records a failed attempt with its exception, attempt count, retry time and owner.
 */
package com.eldarex.main.data.repository

data class Failure(
	val exception: Exception,
	val attempts: Int,
	val retryAt: Long,
	val owner: Any?,
)
