/*
 * Holds one video entry's values as twelve read-only properties: ten non-null strings and two
 * integers.
 */
package com.app.main.data.model

/**
 * As a data class, equality, hashCode and copy cover all twelve properties, and each must be
 * supplied.
 */
data class GameVideo(
    val avatar: String,
    val cover_url: String,
    val create_time: String,
    val file_url: String,
    val remake: String,
    val title: String,
    val upload_address: String,
    val upload_auth: String,
    val user_name: String,
    val video_id: String,
    val vod_type: Int,
    val watch_num: Int
)
