/*
 * Immutable per-entry cache record with defaults for every field; checked, retryAt and failures
 * drive refresh timing.
 */
package com.jz.common.cache

data class CacheEntry(
    val blob: String = "",
    val etag: String? = null,
    val modified: String? = null,
    val checked: Long = 0,
    val accessed: Long = 0,
    val retryAt: Long = 0,
    val failures: Int = 0,
    val urlHash: String = ""
)
