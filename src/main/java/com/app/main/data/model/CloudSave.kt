/*
 * Holds one cloud save record with snake_case fields, plus camelCase read-only views of three of
 * them.
 */
package com.app.main.data.model

data class CloudSave(
    val id :Int = 0,
    val game_id: Int = 0,
    val user_id: Long = 0L,
    val created_at: String? = null,
    val remark: String? = null,
    val current_profile: Int = 0,
    val status: Int = 0
) {
    val gameId: Int get() = game_id
    val userId: Long get() = user_id
    val currentProfile: Int get() = current_profile
}
