/*
 * Pairs a MemberBuyItem, which is always present, with an optional MemberSubModel and an optional
 * MainJZGPProductBase.
 */
package com.app.main.data.model

import com.jz.common.db.base.MainJZGPProductBase

data class MemberPurchaseItem(
    val memberSubItem: MemberSubModel?,
    val memberBuyItem: MemberBuyItem,
    val googleProduct: MainJZGPProductBase?
)
