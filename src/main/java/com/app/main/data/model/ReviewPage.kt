/*
 * Holds a page of reviews, my_comment and counts; every field has a default for absent values.
 */
package com.app.main.data.model

data class ReviewPage(
    val comments: List<Review>? = null,
    val my_comment: Review? = null,
    val page: CommunityPage? = null,
    val comment_num: Int = 0,
    val recommend: Int = 0,
    val recommend_num: Int = 0,
    val no_recommend_num: Int = 0,
    val is_play: Int = 0,
)
