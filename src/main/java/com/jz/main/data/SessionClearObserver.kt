/*
 * Drops the cached favorites entry whenever account info changes and the entry's owner no longer
 * matches the current session.
 */
package com.jz.main.data

import app.account.UserSession
import androidx.lifecycle.Observer
import membership.UserInfo

/** 当前账号与缓存条目的属主不一致时，清掉缓存条目。 */
class SessionClearObserver : Observer<UserInfo?> {
    override fun onChanged(value: UserInfo?) {
        synchronized(DataRegistry.INSTANCE) {
            val entry = DataRegistry.store
            if (entry?.owner != UserSession.sessionSnapshot()) {
                DataRegistry.store = null
            }
        }
    }
}
