/*
 * Reports a single reply by its replyId through the view model's repository and returns that
 * call's DataResult unchanged to the caller.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.response.DataResult
import com.app.main.data.model.PlayerReply

internal class ReportReplyAction(
    private val viewModel: GameCommunityViewModel,
    private val reply: PlayerReply
) : suspend (AccountSession) -> DataResult<Unit> {
    override suspend fun invoke(session: AccountSession): DataResult<Unit> = viewModel.repository.reportReply(reply.replyId, session)
}
