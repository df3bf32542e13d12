/*
 * Wraps the view model's openReviewEditor call in a no-argument function object.
 */
package com.jz.main.ui.fragment

import com.jz.main.viewmodel.GameCommunityViewModel

internal class GameDetailControllerOpenReviewEditor(
    private val viewModel: GameCommunityViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.openReviewEditor()
    }
}
