/*
 * Pairs a Google product with an optional quote, a nullable availability flag and the owning
 * account session.
 */
package com.app.main.data.model

import app.account.AccountSession
import com.jz.common.db.base.MainJZGPProductBase
import com.jz.platform.pay.common.googlepay.net.model.GoogleProduct

data class DirectPurchaseItem(
    val product: GoogleProduct,
    val quote: MainJZGPProductBase?,
    val available: Boolean?,
    val owner: AccountSession
)
