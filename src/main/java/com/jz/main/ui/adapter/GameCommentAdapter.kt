/*
 * Binds a list of GameComment records to item_game_comment rows in a RecyclerView.
 * onCreateViewHolder inflates a row and wraps it in a CommentViewHolder that resolves its child
 * views once. onBindViewHolder hands the comment at that position to bind, which fills the avatar,
 * text, counters and play time. updateComments replaces the whole list, and the adapter then reads
 * only that latest list.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jz.common.utils.DateUtils
import com.jz.common.utils.GlideUtils
import com.jz.main.R

class GameCommentAdapter(private var comments: List<com.jz.main.data.model.GameComment>) :
    RecyclerView.Adapter<GameCommentAdapter.CommentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_game_comment, parent, false)
        return CommentViewHolder(view)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // The position always lies in 0 until comments.size, because getItemCount reports that
        // size.
        val comment = comments[position]
        holder.bind(comment)
    }

    override fun getItemCount(): Int = comments.size

    class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Child views are found once per holder rather than on every bind, so recycled rows reuse
         * these references.
         */
        private val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        private val tvUserName: TextView = itemView.findViewById(R.id.tv_user_name)
        private val tvCommentTime: TextView = itemView.findViewById(R.id.tv_comment_time)
        private val tvContent: TextView = itemView.findViewById(R.id.tv_content)
        private val tvLikeCount: TextView = itemView.findViewById(R.id.tv_like_count)
        private val tvDislikeCount: TextView = itemView.findViewById(R.id.tv_dislike_count)
        private val tvReplyCount: TextView = itemView.findViewById(R.id.tv_reply_count)
        private val tvPlayTime: TextView = itemView.findViewById(R.id.tv_play_time)

        /**
         * Every view, including visibility and background, is set on each call because a recycled
         * holder would otherwise keep the previous comment's state.
         */
        fun bind(comment: com.jz.main.data.model.GameComment) {
            // 使用GlideUtils加载圆形头像
            if (comment.user_avatar.isNotEmpty()) {
                GlideUtils.loadCircleImage(
                    itemView.context,
                    ivAvatar,
                    comment.user_avatar
                )
            } else {
                // An empty avatar URL sets the placeholder, so the recycled view does not keep the
                // image from an earlier row.
                ivAvatar.setImageResource(R.drawable.avatar_placeholder)
            }
            tvUserName.text = comment.user_name
            // comment_time arrives as a string; a non-numeric value falls back to 0L before
            // formatting.
            tvCommentTime.text = DateUtils.formatCommentTime(
                comment.comment_time.toLongOrNull() ?: 0L
            )
            tvContent.text = comment.content
            tvLikeCount.text = comment.like_num.toString()
            tvDislikeCount.text = comment.dislike_num.toString()
            val reply = itemView.context.getString(R.string.reply)
            // For example, reply_num 3 gives "3" joined directly to the reply label with no space,
            // while 0 or a negative count shows the label alone.
            tvReplyCount.text = if (comment.reply_num > 0) {
                "${comment.reply_num}$reply"
            } else {
                reply
            }

            // 显示游玩时长（如果有）
            if (comment.play_time > 0) {
                tvPlayTime.visibility = View.VISIBLE
                val hours = comment.play_time
                // The play_time value goes unchanged into the play_time_format string as its
                // format argument.
                tvPlayTime.text = itemView.context.getString(R.string.play_time_format, hours)
            } else {
                // GONE rather than INVISIBLE, so the row collapses the space the play-time text
                // would use.
                tvPlayTime.visibility = View.GONE
            }

            // 根据推荐类型设置背景
            when (comment.is_recommend) {
                1 -> {
                    itemView.setBackgroundResource(R.drawable.ui_browse_row_background)
                }
                2 -> {
                    itemView.setBackgroundResource(R.drawable.ui_browse_row_background)
                }
                else -> {
                    itemView.setBackgroundResource(R.drawable.ui_browse_row_background)
                }
            }
        }
    }

    /**
     * 更新评论数据
     */
    fun updateComments(newComments: List<com.jz.main.data.model.GameComment>) {
        comments = newComments
        // A full refresh with no item diffing rebinds every visible row.
        notifyDataSetChanged()
    }
}
