/*
 * Runs a detail-page action chosen by kind. Kinds 0 and 2 return a GameViewModelFactory built with
 * 0 or 1, kind 1 calls handleAction, and any other kind refreshes the current game's detail, but
 * only when it has an id.
 */
package com.jz.main.ui.fragment

import com.jz.main.viewmodel.GameViewModelFactory

class GameDetailAction(private val fragment: GameDetailFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> GameViewModelFactory(fragment.requireContext(), 0)
            1 -> { fragment.handleAction() }
            2 -> GameViewModelFactory(fragment.requireContext(), 1)
            else -> {
                val viewModel = fragment.viewModel
                viewModel.currentGameId?.let { viewModel.loadGameDetail(it, refresh = true) }
                Unit
            }
        }
    }
}
