package com.app.main.data.model

import billing.GoogleProduct2

/**
 * memberBuyItem is always present; memberSubItem and googleProduct may be null.
 */
data class MemberPurchaseItem(
    val memberSubItem: MemberSubModel?,
    val memberBuyItem: MemberBuyItem,
    val googleProduct:GoogleProduct2?
)
