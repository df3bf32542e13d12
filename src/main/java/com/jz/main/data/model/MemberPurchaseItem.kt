/*
 * Groups a MemberBuyItem with an optional MemberSubModel and an optional MainJZGPProductBase.
 */
package com.jz.main.data.model

import com.jz.common.db.base.MainJZGPProductBase

data class MemberPurchaseItem(
    val memberSubItem: MemberSubModel?,
    val memberBuyItem: MemberBuyItem,
    val googleProduct: MainJZGPProductBase?
)
