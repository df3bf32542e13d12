/*
 * Immutable record holding ids, status and text fields, with every field defaulting to zero or
 * null.
 */
package com.jz.main.data.model

data class CloudSave(
    val id: Int = 0,
    val game_id: Int = 0,
    val user_id: Long = 0,
    val created_at: String? = null,
    val remark: String? = null,
    val current_profile: Int = 0,
    val status: Int = 0,
)
