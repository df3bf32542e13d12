/*
 * Holds one count, defaulting to zero when constructed without arguments.
 */
package com.jz.main.data.model

data class CommunityPage(
    val count: Int = 0
)
