/*
 * Lets the coordinator ask UserSession whether a possibly null session is still the current one.
 */
package com.jz.main.data.repository

import app.account.AccountSession
import app.account.UserSession

/** 协调器当前会话判定，委托 UserSession。 */
internal object CoordinatorSessionCheck {
    operator fun invoke(session: AccountSession?): Boolean = UserSession.isSessionCurrent(session)
}
