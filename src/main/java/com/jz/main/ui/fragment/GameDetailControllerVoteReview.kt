/*
 * Passes a review and a boolean vote value straight to the view model's voteReview as a
 * two-argument function object.
 */
package com.jz.main.ui.fragment

import com.jz.main.data.model.PlayerReview
import com.jz.main.viewmodel.GameCommunityViewModel

internal class GameDetailControllerVoteReview(
    private val viewModel: GameCommunityViewModel,
) : (PlayerReview, Boolean) -> Unit {

    override fun invoke(
        review: PlayerReview,
        value: Boolean,
    ) {
        viewModel.voteReview(review, value)
    }
}
