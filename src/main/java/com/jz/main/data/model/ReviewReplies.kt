/*
 * Pairs a comment with one page of its replies; all fields nullable.
 */
package com.jz.main.data.model

data class ReviewReplies(
    val comment: ReplyComment? = null,
    val reply: List<PlayerReply>? = null,
    val page: CommunityPage? = null
)
