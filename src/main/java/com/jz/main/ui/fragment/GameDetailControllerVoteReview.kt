package com.jz.main.ui.fragment

import com.app.main.data.model.Review
import com.jz.main.viewmodel.GameCommunityViewModel

private class GameDetailControllerVoteReview(
    private val viewModel: GameCommunityViewModel,
) : (Review, Boolean) -> Unit {

    override fun invoke(
        review: Review,
        value: Boolean,
    ) {
        // Passes the vote value through as given.
        viewModel.voteReview(review, value)
    }
}
