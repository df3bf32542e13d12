/*
 * Invoking this callback forwards to sendReply() on the captured GameCommunityViewModel.
 */
package com.jz.main.ui.dialog

import com.jz.main.viewmodel.GameCommunityViewModel

private class GameCommunityDialogSetupThread6(
    private val viewModel: GameCommunityViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.sendReply()
    }
}
