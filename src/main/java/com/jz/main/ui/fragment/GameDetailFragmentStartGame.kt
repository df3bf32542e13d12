/*
 * Refreshes user info for the given account before starting the game. It stops if the account is
 * no longer current, or if the fragment has been detached or has lost its view while the refresh
 * was suspended. Otherwise a successful result is applied to the session.
 */
package com.jz.main.ui.fragment

import app.account.AccountSession
import app.account.UserSession
import app.response.DataResult
import com.eldarex.main.data.repository.UserInfoRefreshManager

private suspend fun GameDetailFragment.runStartGame(account: AccountSession) {
    val info = UserInfoRefreshManager.refresh(requireContext(), true, account)
    if (!UserSession.accountGeneration.isCurrent(account) || !isAdded || view == null) {
        return
    }
    if (info is DataResult.Success) {
        UserSession.applySessionUserInfo(account, info.data)
    }
    // The start still happens when the refresh failed; only the session update is skipped.
    onGameStarted()
}
