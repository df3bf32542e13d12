/*
 * Groups days under a month title, each day carrying its saves.
 */
package com.jz.main.data.model

data class CloudSaveMonth(
    val title: String? = null,
    val data: String? = null,
    val day: List<CloudSaveDay>? = null
)
