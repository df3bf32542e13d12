/*
 * Groups a list of GameComment items with one game's comment and recommendation totals.
 */
package com.app.main.data.model

data class GameComments(
    val comment_num: Int,//评论数
    val comments: List<GameComment>,//评论列表
    val no_recommend_num: Int,//不推荐数
    val recommend: Int,//是否推荐
    val recommend_7day: Int,//游戏七天推荐率
    val recommend_num: Int// 推荐数
) {
    /**
     * These getters only read the matching snake_case fields, so copy, equals and hashCode ignore
     * them.
     */
    val commentNum: Int get() = comment_num
    val recommendNum: Int get() = recommend_num
    val noRecommendNum: Int get() = no_recommend_num
}
