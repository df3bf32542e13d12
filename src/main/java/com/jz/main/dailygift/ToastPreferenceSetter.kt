/*
 * Callback for the dialog's toast-only choice that saves the setting only while its captured
 * session is still current and the user id is positive.
 */
package com.jz.main.dailygift

import app.account.AccountSession

/**
 * 会话仍有效时，保存当前账号的“仅提示”偏好。
 */
class ToastPreferenceSetter(
    private val coordinator: DailyGiftReminderCoordinator,
    private val session: AccountSession,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (session != coordinator.sessionProvider()) return
        val accountId = session.userId
        if (accountId > 0L) {
            coordinator.preferences.setToastOnly(accountId, checked)
        }
    }
}
