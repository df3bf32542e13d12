/*
 * Builds review statistics from GameComments or a ReviewPage, clamping counts to zero or above and
 * percent to 0–100.
 */
package com.app.main.data.model

data class ReviewStatistics(
    val count: Int = 0,
    val percent: Int = 0,
    val positive: Int = 0,
    val negative: Int = 0,
) {
    /**
     * True from 10 reviews up, so a count of 9 gives false.
     */
    val hasEnoughReviews: Boolean
        get() = count >= 10

    companion object {
        fun fromResponse(comments: GameComments?): ReviewStatistics {
            // A null response yields all-zero statistics rather than failing.
            if (comments == null) {
                return ReviewStatistics()
            }
            return ReviewStatistics(
                count = comments.commentNum.coerceAtLeast(0),
                percent = comments.recommend.coerceIn(0, 100),
                positive = comments.recommendNum.coerceAtLeast(0),
                negative = comments.noRecommendNum.coerceAtLeast(0)
            )
        }

        fun fromPage(page: ReviewPage): ReviewStatistics {
            // Takes the largest of the page count, comment_num and the vote sum, never below zero;
            // e.g. page count 5, comment_num 3 and votes 4+2 give 6.
            val count = maxOf(
                page.page?.count ?: 0,
                page.comment_num,
                page.recommend_num + page.no_recommend_num,
                0
            )
            return ReviewStatistics(
                count = count,
                percent = page.recommend.coerceIn(0, 100),
                positive = page.recommend_num.coerceAtLeast(0),
                negative = page.no_recommend_num.coerceAtLeast(0)
            )
        }
    }
}
