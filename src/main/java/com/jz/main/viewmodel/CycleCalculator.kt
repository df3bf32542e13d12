/*
 * Maps one input to one output according to kind, acting as a single-argument function. The cases
 * cover casts and field reads on sessions, community state and products, hex formatting of a byte,
 * sequence iteration, null checks, safe casts and building a WebView from a Context. Every other
 * kind triggers a session-change call on the user-info refresh manager.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import android.content.Context
import android.webkit.WebView
import com.jz.main.app.App
import com.eldarex.main.data.repository.UserInfoRefreshManager
import com.jz.main.game.ArchiveRestoreGuard
import com.jz.platform.pay.common.googlepay.net.model.GoogleProduct
import kotlin.sequences.Sequence

class CycleCalculator(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?) = when (kind) {
        0 ->  ArchiveRestoreGuard.isGuarded(input as AccountSession)
        // Kind 1 clears all reply paging state. The total falls back to the thread's replyNum only
        // when that number is positive, so a count of 0 or a missing thread gives null.
        1 ->  (input as CommunityUiState).run {
            copy(
                replies = emptyList(),
                replyLoading = false,
                replyError = null,
                replyPage = 0,
                replyTotal = thread?.replyNum?.takeIf { it > 0 },
                childThread = 0,
                replyTo = null
            )
        }
        2 ->  (input as GoogleProduct).vip_type
        3 ->  (input as GoogleProduct).duration_seconds
        // Always produces at least two lowercase hex digits, so 10 becomes "0a".
        4 ->  (input as Byte).let { "%02x".format(it) }
        5 ->  (input as Sequence<*>).iterator()
        6 ->  input
        7 ->  input == null
        8 ->  input as? kotlinx.coroutines.u_2
        9 ->  input as? kotlinx.coroutines.U_2
        10 -> false
        11 -> WebView(input as Context)
        else -> {
            App.DEFAULT_MODE
            UserInfoRefreshManager.scope
            UserInfoRefreshManager.onSessionChanged()
            Unit
        }
    }
}
