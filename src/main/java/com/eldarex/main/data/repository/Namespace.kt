/*
 * Identifies a scope by app id and channel, compared by value.
 */
package com.eldarex.main.data.repository

data class Namespace(
    val appId: String,
    val channel: String,
)
