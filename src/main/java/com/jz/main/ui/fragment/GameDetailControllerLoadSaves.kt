/*
 * Wraps the view model's loadSaves call in a no-argument function object for callers that take a
 * plain function.
 */
package com.jz.main.ui.fragment

import com.jz.main.viewmodel.GameCommunityViewModel

internal class GameDetailControllerLoadSaves(
    private val viewModel: GameCommunityViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.loadSaves()
    }
}
