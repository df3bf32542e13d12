/*
 * Carries a page of reviews, the viewer's own review and the recommendation totals that
 * ReviewStatistics.from reads.
 */
package com.jz.main.data.model

data class ReviewPage(
    val comments: List<PlayerReview>? = null,
    val my_comment: PlayerReview? = null,
    val page: CommunityPage? = null,
    val comment_num: Int = 0,
    val recommend: Int = 0,
    val recommend_num: Int = 0,
    val no_recommend_num: Int = 0,
    val is_play: Int = 0
)
