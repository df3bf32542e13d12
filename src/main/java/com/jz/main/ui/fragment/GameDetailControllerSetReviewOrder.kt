/*
 * Changes the review sort order and ignores values outside 0..1 or equal to the current order. For
 * example, a call with 1 while order is 0 cancels the running review load. It then stores order 1
 * with reviewMore cleared and reloads reviews.
 */
package com.jz.main.ui.fragment

import com.jz.main.viewmodel.GameCommunityViewModel

internal class GameDetailControllerSetReviewOrder(
    private val viewModel: GameCommunityViewModel,
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        if (value !in 0..1 || viewModel.gameState.order == value) {
            return
        }
        viewModel.reviewsJob?.cancel(null)
        viewModel.stateHolder.value =
            viewModel.gameState.copy(
                order = value,
                reviewMore = false,
            )
        viewModel.reloadReviews()
    }
}
