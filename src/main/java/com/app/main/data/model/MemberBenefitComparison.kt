package com.app.main.data.model

/**
 * 会员权益对比。
 */
data class MemberBenefitComparison(
    val title: String,
    val standard: MemberPrivilege?,
    val premium: MemberPrivilege?
)
