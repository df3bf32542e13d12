/*
 * Wraps another Call.Factory so that every request reaches the delegate with an AccountSession tag
 * and a Language header.
 */
package com.jz.common.network

import com.jz.common.sp.AccountSession
import com.jz.common.sp.UserManager
import com.jz.common.ui.LanguageManager
import okhttp3.Call
import okhttp3.Request

class SessionBoundCallFactory(
    private val delegate: Call.Factory,
) : Call.Factory {
    override fun newCall(request: Request): Call {
        // An existing tag wins, then UserManager's current snapshot, then ANONYMOUS.
        val session = request.tag(AccountSession::class.java) ?: UserManager.sessionSnapshot() ?: AccountSession.ANONYMOUS
        val request = request.newBuilder()
            .tag(AccountSession::class.java, session)
            .header(
                "Language",
                request.header("Language") ?: LanguageManager.apiLanguage(),
            )
            .build()
        return delegate.newCall(request)
    }
}
