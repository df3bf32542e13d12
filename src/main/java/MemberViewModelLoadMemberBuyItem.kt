package com.jz.main.viewmodel

import app.account.AccountSession
import com.jz.common.utils.LogUtils
import app.response.DataResult

/**
 * Every result branch rechecks session, request id and product, because a newer request may have
 * started while getMemberPrice suspended; late results are dropped.
 */
private suspend fun MemberViewModel.loadMemberBuyItem(
    productId: String,
    session: AccountSession,
    requestId: Long
) {
    if (!isCurrentRequest(session, currentMemberRequestId = requestId, requestProductId = productId)) {
        return
    }
    mutableDirectError.j(null)
    try {
        when (val result = memberRepository.getMemberPrice(productId)) {
            is DataResult.Success -> {
                if (!isCurrentRequest(session, currentMemberRequestId = requestId, requestProductId = productId)) {
                    return
                }
                LogUtils.logDebug("MemberViewModel", "购买选项加载成功，共${result.data.list.size}个类型")
                mutableMemberPrices.j(result.data)
                mutableDirectError.j(null)
                tryMergeData()
            }

            is DataResult.Error -> {
                // Failure leaves prices null and skips tryMergeData, so a merge never runs on
                // prices from an earlier success.
                if (!isCurrentRequest(session, currentMemberRequestId = requestId, requestProductId = productId)) {
                    return
                }
                mutableDirectError.j(result.exception.message)
                mutableMemberPrices.j(null)
            }

            is DataResult.Loading -> Unit
        }
    } catch (e: Exception) {
        if (!isCurrentRequest(session, currentMemberRequestId = requestId, requestProductId = productId)) {
            return
        }
        mutableDirectError.j(e.message)
        mutableMemberPrices.j(null)
    }
}
