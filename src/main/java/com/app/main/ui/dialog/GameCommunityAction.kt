package com.app.main.ui.dialog

import com.jz.main.viewmodel.ViewModelFactory

/**
 * Kinds 0 and 1 set reason to 1 or 2. Kinds 2 and 3 build a ViewModelFactory with 0 or 1. Kinds 4
 * and 5 call setDraft(false) or setDraft(true). Any other kind submits.
 */
class GameCommunityAction(
    private val owner: GameCommunityDialog,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                owner.viewModel.reason = 1
                owner.updateChoiceButtons()
                Unit
            }
            1 -> {
                owner.viewModel.reason = 2
                owner.updateChoiceButtons()
                Unit
            }
            // These kinds return the factory instead of Unit, which is why the result type is Any.
            2 -> ViewModelFactory(owner.requireContext(), 0)
            3 -> ViewModelFactory(owner.requireContext(), 1)
            4 -> {
                owner.viewModel.setDraft(false)
                Unit
            }
            5 -> {
                owner.viewModel.setDraft(true)
                Unit
            }
            else -> {
                owner.viewModel.submit()
                Unit
            }
        }
    }
}
