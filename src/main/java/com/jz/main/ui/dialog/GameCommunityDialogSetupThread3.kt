/*
 * A no-argument callback that calls cancelReplyTarget() on the held view model each time it is
 * invoked.
 */
package com.jz.main.ui.dialog

import com.jz.main.viewmodel.GameCommunityViewModel

private class GameCommunityDialogSetupThread3(
    private val viewModel: GameCommunityViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.cancelReplyTarget()
    }
}
