/*
 * Stores a note on the save that a dialog state targets by delegating to the repository with the
 * session, and returns its result.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.response.DataResult

internal class SaveNoteAction(
    private val viewModel: GameCommunityViewModel,
    private val save: CommunityDialogState,
    private val note: String
) : suspend (AccountSession) -> DataResult<Unit> {
    override suspend fun invoke(session: AccountSession): DataResult<Unit> = viewModel.repository.note(save.target, note, session)
}
