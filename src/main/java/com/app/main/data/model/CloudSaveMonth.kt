/*
 * A month of saves, holding a nullable list of day groups.
 */
package com.app.main.data.model

data class CloudSaveMonth(
    val title: String? = null,
    val data: String? = null,
    val day: List<CloudSaveDay>? = null
)
