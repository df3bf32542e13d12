/*
 * Records the last and previous usable backend versions; either may be null.
 */
package com.jz.common.network

data class BackendVersionHistory(
    val lastUsable: String?,
    val previousUsable: String?,
)
