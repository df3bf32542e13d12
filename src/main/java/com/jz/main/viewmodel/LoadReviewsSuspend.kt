/*
 * Loads one page of a game's reviews in the chosen order and merges it into CommunityUiState,
 * including statistics, the user's own review and the open thread. Responses are applied only
 * while the session, game, order and reviewRequest still match the call. Later pages append and
 * keep some first-page fields. Cancellation propagates; other failures set error.
 */
package com.jz.main.viewmodel

import com.jz.common.base.model.ResponseResult
import com.jz.common.sp.AccountSession
import com.jz.main.data.model.ReviewStatistics
import java.util.concurrent.CancellationException

private fun reviewsExceptionState(
    exception: Exception,
    state: CommunityUiState,
): CommunityUiState =
    state.copy(
        error = exception.message,
    )

private fun reviewsErrorState(
    viewModel: GameCommunityViewModel,
    result: ResponseResult.Error,
    state: CommunityUiState,
): CommunityUiState =
    state.copy(
        error = viewModel.message(result),
    )

private fun reviewsCleared(state: CommunityUiState): CommunityUiState =
    state.copy(isLoading = false)

private typealias LoadReviewsSuspend =
    suspend GameCommunityViewModel.(
        game: Int,
        page: Int,
        order: Int,
        expected: AccountSession?,
        version: Long,
        request: Long,
        more: Boolean,
    ) -> Unit

internal val loadReviewsSuspend: LoadReviewsSuspend = {
        game,
        page,
        order,
        expected,
        version,
        request,
        more,
    ->
    try {
        val result = repository.reviews(game, page, order, expected)
        if (current(version, game, expected) &&
            value.order == order &&
            request == reviewRequest
        ) {
            when (result) {
                is ResponseResult.Success -> {
                    val data = result.data
                    // The user's own review is kept only with a session present, a positive id and
                    // status 1, and when its user_id is 0 or equals the session's userId.
                    val mine =
                        data.my_comment?.takeIf {
                            expected != null && it.id > 0 && it.status == 1 &&
                                (it.user_id == 0L || it.user_id == expected.userId)
                        }
                    val fetched =
                        data.comments.orEmpty().filter {
                            it.id > 0 && it.status == 1
                        }
                    // The merge reads value before update, so the list is built from the state at
                    // this moment; earlier duplicates win.
                    val all = (if (more) value.reviews + fetched else fetched).distinctBy { it.id }
                    update {
                        it.copy(
                            statistics = ReviewStatistics.from(data),
                            reviews = all,
                            myReview =
                                if (more && data.my_comment == null) it.myReview else mine,
                            thread =
                                it.thread?.let { current ->
                                    (listOfNotNull(mine) + fetched)
                                        .firstOrNull { item -> item.id == current.id }
                                } ?: it.thread,
                            canReview = if (more) it.canReview else data.is_play == 1,
                            isLoaded = true,
                            page = page,
                            // A full page of 30 reviews means more may follow.
                            hasMore =
                                fetched.size >= 30 &&
                                    (data.page?.let { pager -> all.size < pager.count } ?: true),
                        )
                    }
                }

                is ResponseResult.Error -> {
                    update { reviewsErrorState(this, result, it) }
                }
            }
        }
    } catch (cause: CancellationException) {
        throw cause
    } catch (exception: Exception) {
        // This guard skips the order check.
        if (current(version, game, expected) && request == reviewRequest) {
            update { reviewsExceptionState(exception, it) }
        }
    } finally {
        if (current(version, game, expected) &&
            value.order == order &&
            request == reviewRequest
        ) {
            update(::reviewsCleared)
        }
    }
}
