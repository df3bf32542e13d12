package com.app.main.data.model

// 评论回复
data class ReplyComment(
    val id: Int = 0,
    val status: Int = 1,
    val content: String? = null
)
