package com.jz.platform.pay.common.googlepay

import app.account.AccountSession

/** 一次性商品支付界面的请求信息。 */
data class OneTimeUiRequest(
    val id: String,
    val owner: AccountSession,
    val productId: String,
    val googleSku: String? = null,
)
