/*
 * A stored callback that, when run, calls saveNote() on the held view model.
 */
package com.jz.main.ui.dialog

import com.jz.main.viewmodel.GameCommunityViewModel

private class GameCommunityDialogSetupNote3(
    private val viewModel: GameCommunityViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.saveNote()
    }
}
