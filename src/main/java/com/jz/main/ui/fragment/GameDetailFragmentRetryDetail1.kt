/*
 * Reloads the game detail with force set, but only when the view model has a current game id; with
 * a null id nothing happens.
 */
package com.jz.main.ui.fragment

import com.jz.main.viewmodel.GameDetailViewModel

private class GameDetailFragmentRetryDetail1(
    private val viewModel: GameDetailViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.currentGameId?.let {
            viewModel.loadGameDetail(it, force = true)
        }
    }
}
