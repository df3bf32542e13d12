/*
 * Builds review totals and a recommendation percent clamped to 0–100 from either a ReviewPage or a
 * GameComments, raising negative counts to zero.
 */
package com.jz.main.data.model

data class ReviewStatistics(
    val count: Int = 0,
    val percent: Int = 0,
    val positive: Int = 0,
    val negative: Int = 0
) {
    // A rating is only shown once at least 10 reviews exist.
    val rated: Boolean
        get() = count >= 10

    companion object {
        /**
         * The count is the largest of the page total, comment_num and the positive plus negative
         * sum; for example, page count 8, comment_num 5 and 6+7 give 13.
         */
        fun from(page: ReviewPage): ReviewStatistics {
            // Use the largest of the totals the server reports, never below zero.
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

        /**
         * A null input gives all-zero statistics, so rated is false.
         */
        fun from(value: GameComments?): ReviewStatistics {
            if (value == null) return ReviewStatistics()
            return ReviewStatistics(
                value.comment_num.coerceAtLeast(0),
                value.recommend.coerceIn(0, 100),
                value.recommend_num.coerceAtLeast(0),
                value.no_recommend_num.coerceAtLeast(0)
            )
        }
    }
}
