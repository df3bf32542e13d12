/*
 * Holds a community item count, defaulting to zero when absent.
 */
package com.app.main.data.model

data class CommunityPage(
    val count: Int = 0
)
