/*
 * A no-argument callback that holds the view model and calls restoreSave() on each invocation.
 */
package com.jz.main.ui.dialog

import com.jz.main.viewmodel.GameCommunityViewModel

private class GameCommunityDialogSetupRestore5(
    private val viewModel: GameCommunityViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.restoreSave()
    }
}
