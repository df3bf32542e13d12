package com.app.main.data.model

/**
 *   回复表
 */
data class PlayerReply(
    val reply_id: Int = 0,  //回复ID
    val content: String? = null,  //回复内容
    val user_id: Long = 0,   //回复人ID
    val reply_user_id: Long = 0,  //回复对方用户
    val user_name: String? = null,    //用户名
    val reply_user_name: String? = null,  //回复对方用户名
    val reply_time: String? = null,  //操作时间
    val status: Int = 1,              //默认状态
    val reply_num: Int = 0,    //回复数量
    val reply_reply: List<PlayerReply>? = null,    //子评论回复列表
)
