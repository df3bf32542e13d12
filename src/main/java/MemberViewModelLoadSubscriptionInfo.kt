package com.jz.main.viewmodel

import app.account.AccountSession
import app.account.UserSession
import com.jz.common.utils.LogUtils
import app.response.DataResult

/**
 * The entry check tests only the tracker and request id; result branches also require
 * currentSession to still equal session before touching state.
 */
private suspend fun MemberViewModel.loadSubscriptionInfo(
    session: AccountSession,
    requestId: Long
) {
    if (!UserSession.tracker.isCurrent(session) || requestId != subscriptionRequestId) {
        return
    }
    mutableDirectQuote.j(null)
    try {
        when (val result = memberRepository.getSubscriptionInfo()) {
            is DataResult.Success -> {
                // Ignore results from a replaced session or an outdated request
                if (!UserSession.tracker.isCurrent(session) || currentSession != session || requestId != subscriptionRequestId) {
                    return
                }
                LogUtils.logDebug("MemberViewModel", "订阅信息加载成功，共${result.data.list.size}条")
                mutableSubscriptions.j(result.data.list)
                mutableLoading.j(true)
                mutableDirectQuote.j(null)
                tryMergeData()
                // The banner is applied after tryMergeData, from the same list that was just
                // stored.
                applySubscriptionBanner(result.data.list)
            }

            is DataResult.Error -> {
                if (!UserSession.tracker.isCurrent(session) || currentSession != session || requestId != subscriptionRequestId) {
                    return
                }
                // Error results and thrown exceptions end in the same state: message set, loading
                // false, an empty list rather than null.
                mutableDirectQuote.j(result.exception.message)
                mutableLoading.j(false)
                mutableSubscriptions.j(emptyList())
            }

            is DataResult.Loading -> Unit
        }
    } catch (e: Exception) {
        if (!UserSession.tracker.isCurrent(session) || currentSession != session || requestId != subscriptionRequestId) {
            return
        }
        mutableDirectQuote.j(e.message)
        mutableLoading.j(false)
        mutableSubscriptions.j(emptyList())
    }
}
