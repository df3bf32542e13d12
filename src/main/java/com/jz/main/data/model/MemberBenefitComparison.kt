/*
 * Compares one titled benefit between the standard and premium tiers, where either tier may be
 * null.
 */
package com.jz.main.data.model

data class MemberBenefitComparison(
    val title: String,
    val standard: MemberPrivilege?,
    val premium: MemberPrivilege?
)
