/*
 * Holds a comment, its replies and paging; each defaults to null.
 */
package com.app.main.data.model

data class ReviewReplies(
    val comment: ReplyComment? = null,
    val reply: List<PlayerReply>? = null,
    val page: CommunityPage? = null,
)
