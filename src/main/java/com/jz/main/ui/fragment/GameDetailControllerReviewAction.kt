/*
 * Routes a review's menu action by ownership. A review counts as the user's own only when a
 * session exists and its id matches myReview in the current state. Own reviews accept "edit", or
 * "delete", which opens a delete dialog. Other reviews accept only "report". Any other pairing
 * does nothing.
 */
package com.jz.main.ui.fragment

import com.jz.main.data.model.PlayerReview
import com.jz.main.viewmodel.CommunityDialogMode
import com.jz.main.viewmodel.CommunityUiState
import app.account.UserSession

internal class GameDetailControllerReviewAction(
    private val controller: GameCommunityController,
) : (PlayerReview, String) -> Unit {

    override fun invoke(
        review: PlayerReview,
        action: String,
    ) {
        val loggedIn = UserSession.stateLock.session != null
        // With no session, mine stays null, so own is false and only "report" can act.
        val mine = if (loggedIn) (controller.model.uiState.value as CommunityUiState?)?.myReview else null
        val own = loggedIn && mine != null && review.id == mine.id
        when {
            own && action == "edit" -> controller.model.openReviewEditor()
            own && action == "delete" -> controller.model.openDialog(CommunityDialogMode.DELETE, review.id)
            !own && action == "report" -> controller.model.report(review)
        }
    }
}
