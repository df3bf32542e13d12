/*
 * Invoking this callback calls deleteReview() on the captured view model and does nothing else.
 */
package com.jz.main.ui.dialog

import com.jz.main.viewmodel.GameCommunityViewModel

private class GameCommunityDialogSetupDelete2(
    private val viewModel: GameCommunityViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.deleteReview()
    }
}
