package com.jz.main.ui.fragment

import com.jz.main.viewmodel.GameCommunityViewModel

private class GameDetailControllerSetReviewOrder(
    private val viewModel: GameCommunityViewModel,
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        // Only orders 0 and 1 are accepted, and picking the current order again does nothing.
        if (value !in 0..1 || viewModel.state.order == value) {
            return
        }
        // Cancels the running review load before the order changes.
        viewModel.reviewsJob?.b(null)
        viewModel.stateHolder.j(
            viewModel.state.copy(
                order = value,
                reviewsEnd = false,
            )
        )
        viewModel.loadReviews(reset = false)
    }
}
