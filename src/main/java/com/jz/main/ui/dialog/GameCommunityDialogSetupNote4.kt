/*
 * When invoked, this forwards to closeDialog() on the captured GameCommunityViewModel.
 */
package com.jz.main.ui.dialog

import com.jz.main.viewmodel.GameCommunityViewModel

private class GameCommunityDialogSetupNote4(
    private val viewModel: GameCommunityViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.closeDialog()
    }
}
