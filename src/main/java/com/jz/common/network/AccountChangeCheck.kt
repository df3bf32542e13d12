package com.jz.common.network

import app.account.AccountSession
import app.account.UserSession
import java.io.IOException

/**
 * Fails the request when the current account no longer matches the one the request was tagged with.
 */
class AccountChangeCheck(
    val account: AccountSession?,
) : () -> Unit {
    override fun invoke() {
        // An untagged request counts as changed once any account is cached. A null account is
        // never treated as changed.
        val changed = if (account == AccountSession.NONE) {
            UserSession.PopupActionDefaults.cachedAccount != null
        } else {
            account != null && !UserSession.PopupActionDefaults.isCurrentAccount(account)
        }
        // Throwing IOException makes the call fail the same way a network error does.
        if (changed) throw IOException("Account changed before request dispatch")
    }
}
