/*
 * A page of saves: one tag_profile save plus nested month, day and save lists.
 */
package com.app.main.data.model

data class CloudSavePage(
    val tag_profile: CloudSave? = null,
    val month: List<CloudSaveMonth>? = null
) {
    val tagProfile: CloudSave? get() = tag_profile
}
