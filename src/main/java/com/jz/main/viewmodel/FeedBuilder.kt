/*
 * Builds the next community state after a page of replies arrives. It optionally prepends the new
 * replies to the existing ones, removes duplicates by replyId, recomputes the total and paging,
 * and optionally refreshes the thread's status.
 */
package com.jz.main.viewmodel

import com.app.main.data.model.PlayerReply
import com.app.main.data.model.ReviewReplies
import com.app.main.data.model.Review

class FeedBuilder(
    val keepExisting: Boolean,
    val incoming: ArrayList<PlayerReply>,
    val query: ReviewReplies,
    val knownItems: List<Any>,
    val updateMeta: Boolean,
    val baseMeta: Review,
    val page: Int
) : (CommunityUiState) -> CommunityUiState {
    override fun invoke(previousState: CommunityUiState): CommunityUiState {
        // New replies come first, so when a replyId appears twice, putIfAbsent keeps the newly
        // fetched copy.
        val merged = if (keepExisting) incoming + previousState.replies else incoming
        val replies = LinkedHashMap<String?, PlayerReply>()
            .apply { for (item in merged) putIfAbsent(item.replyId, item) }
            .values
            .toList()
        val responsePage = query.page
        // A missing or negative server count falls back to the larger of the previous total and
        // the deduplicated size.
        val replyTotal = responsePage?.count?.takeIf { it >= 0 } ?: maxOf(previousState.replyTotal ?: 0, replies.size)
        // More pages need at least 30 items in this batch and page*30 below the count. For
        // example, page 2 with a count of 75 gives 60 < 75.
        val hasMoreReplies = knownItems.size >= 30 && (responsePage == null || page.toLong() * 30 < responsePage.count)
        // When updateMeta is set, the response must include a comment, or the !! throws.
        val metadata = if (updateMeta) baseMeta.copy(status = query.comment!!.status) else previousState.thread
        return previousState.copy(thread = metadata, replies = replies, replyPage = page, replyMore = hasMoreReplies, replyTotal = replyTotal)
    }
}
