/*
 * Holds a review with its author, play time and vote counts; every field has a default, zero or
 * null except status 1.
 */
package com.app.main.data.model

data class PlayerReview(
    val id: Int = 0,
    val content: String? = null,
    val user_id: Long = 0,
    val user_name: String? = null,
    val user_avatar: String? = null,
    val comment_time: String? = null,
    val play_time: Int = 0,
    val is_recommend: Int = 0,
    val is_like: Int = 0,
    val like_num: Int = 0,
    val dislike_num: Int = 0,
    val reply_num: Int = 0,
    val status: Int = 1
)
