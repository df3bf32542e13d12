/*
 * Holds one game comment: its author, text, like and dislike counts, reply count and play-time
 * figures, kept as flat snake_case fields.
 */
package com.app.main.data.model

/**
 * 游戏评论
 */
data class GameComment(
    val comment_play_time: Int,//评论时的游戏时长
    val comment_time: String,//评论日期
    val content: String,//评论内容
    val dislike_num: Int,//差评数
    val id: Int,//评论记录id
    val is_edit: Int,//评论是否可编辑
    val is_like: Int,//是否已表态
    val is_recommend: Int,// 是否推荐
    val like_num: Int,// 好评数
    val play_time: Int,// 游戏时长
    val reply_num: Int,// 评论回复数
    val status: Int,// 状态
    val user_avatar: String,// 用户头像
    val user_id: Int,// 用户id
    val user_name: String// 用户名称
) {
    /**
     * Replaces the generated toString with the same name=value layout, covering all fifteen
     * properties in declaration order; a property added later shows up here only if added by hand.
     */
    override fun toString(): String {
        return "GameComment(comment_play_time=$comment_play_time, comment_time=$comment_time, content=$content, dislike_num=$dislike_num, id=$id, is_edit=$is_edit, is_like=$is_like, is_recommend=$is_recommend, like_num=$like_num, play_time=$play_time, reply_num=$reply_num, status=$status, user_avatar=$user_avatar, user_id=$user_id, user_name=$user_name)"
    }
}
