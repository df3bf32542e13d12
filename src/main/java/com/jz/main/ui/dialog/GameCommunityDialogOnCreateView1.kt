package com.jz.main.ui.dialog

import com.jz.main.viewmodel.GameCommunityViewModel

/**
 * Calls viewModel.onBackPressed() when invoked as a no-argument callback.
 */
private class GameCommunityDialogOnCreateView1(
    private val viewModel: GameCommunityViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onBackPressed()
    }
}
