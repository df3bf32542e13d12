/*
 * Models one reply with its author, the replied-to user, the time, the status and any nested
 * replies.
 */
package com.jz.main.data.model

/**
 * reply_reply holds the same type, so replies can nest into a tree, and null means none.
 */
data class PlayerReply(
    val reply_id: Int = 0,
    val content: String? = null,
    val user_id: Long = 0,
    val reply_user_id: Long = 0,
    val user_name: String? = null,
    val reply_user_name: String? = null,
    val reply_time: String? = null,
    val status: Int = 1,
    val reply_num: Int = 0,
    val reply_reply: List<PlayerReply>? = null
)
