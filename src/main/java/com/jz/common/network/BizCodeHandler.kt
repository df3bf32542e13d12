/*
 * Ends the given session for a single business code.
 */
package com.jz.common.network

import com.jz.common.sp.AccountSession
import com.jz.common.sp.SessionExpiryHandler
import com.jz.common.sp.UserManager

object BizCodeHandler {
    fun handleBizCode(
        code: Int,
        session: AccountSession? = UserManager.sessionSnapshot(),
    ) {
        // Any other code is ignored.
        if (code == 101018) {
            SessionExpiryHandler.expire(session)
        }
    }
}
