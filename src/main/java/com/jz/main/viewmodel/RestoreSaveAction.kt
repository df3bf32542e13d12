/*
 * Asks the repository to restore the save that a dialog state targets for one game, passing the
 * session through and returning its result.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.response.DataResult

internal class RestoreSaveAction(
    private val viewModel: GameCommunityViewModel,
    private val gameId: Int,
    private val save: CommunityDialogState
) : suspend (AccountSession) -> DataResult<Unit> {
    override suspend fun invoke(session: AccountSession): DataResult<Unit> = viewModel.repository.restore(gameId, save.target, session)
}
