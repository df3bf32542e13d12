/*
 * Pairs an in-flight request with the session, flag and revision it started under.
 */
package com.eldarex.main.data.repository

import app.account.AccountSession
import kotlinx.coroutines.Deferred

data class Pending(val session: AccountSession, val forced: Boolean, val revision: Long, val request: Deferred<*>)
