package com.jz.main.data.model

/** 游戏评论。 */
data class GameComment(
    val comment_play_time: Int,
    val comment_time: String,
    val content: String,
    val dislike_num: Int,
    val id: Int,
    val is_edit: Int,
    val is_like: Int,
    val is_recommend: Int,
    val like_num: Int,
    val play_time: Int,
    val reply_num: Int,
    val status: Int,
    val user_avatar: String,
    val user_id: Int,
    val user_name: String,
)
