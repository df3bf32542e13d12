/*
 * Root of the saves tree: an optional tagged save plus months.
 */
package com.jz.main.data.model

data class CloudSavePage(
    val tag_profile: CloudSave? = null,
    val month: List<CloudSaveMonth>? = null
)
