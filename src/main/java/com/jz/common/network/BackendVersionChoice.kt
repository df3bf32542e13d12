/*
 * Holds a chosen backend version string with its generation number.
 */
package com.jz.common.network

data class BackendVersionChoice(
    val version: String,
    val generation: Long,
)
