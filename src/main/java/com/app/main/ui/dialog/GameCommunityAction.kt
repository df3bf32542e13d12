package com.app.main.ui.dialog

import com.jz.main.viewmodel.ViewModelFactory2

/**
 * Kinds 0 and 1 set the review rating to 1 or 2. Kinds 2 and 3 build a ViewModelFactory2 with 0 or 1.
 * Kinds 4 and 5 call loadReplies(false) or loadReplies(true). Any other kind opens the review editor.
 */
class GameCommunityAction(
    private val owner: GameCommunityDialog,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                owner.viewModel.reviewRating = 1
                owner.updateChoiceButtons()
                Unit
            }
            1 -> {
                owner.viewModel.reviewRating = 2
                owner.updateChoiceButtons()
                Unit
            }
            // These kinds return the factory instead of Unit, which is why the result type is Any.
            2 -> ViewModelFactory2(owner.requireContext(), 0)
            3 -> ViewModelFactory2(owner.requireContext(), 1)
            4 -> {
                owner.viewModel.loadReplies(false)
                Unit
            }
            5 -> {
                owner.viewModel.loadReplies(true)
                Unit
            }
            else -> {
                owner.viewModel.openReviewEditor()
                Unit
            }
        }
    }
}
