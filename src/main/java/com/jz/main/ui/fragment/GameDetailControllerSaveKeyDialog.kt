/*
 * Updates the community state with a TagFilter built from the given key and 1, casting the result
 * back to CommunityUiState.
 */
package com.jz.main.ui.fragment

import com.jz.common.ui.dialog.TagFilter
import com.jz.main.viewmodel.CommunityUiState
import com.jz.main.viewmodel.GameCommunityViewModel

internal class GameDetailControllerSaveKeyDialog(
    private val viewModel: GameCommunityViewModel,
) : (String) -> Unit {

    override fun invoke(key: String) {
        viewModel.updateState { TagFilter(key, 1)(it) as CommunityUiState }
    }
}
