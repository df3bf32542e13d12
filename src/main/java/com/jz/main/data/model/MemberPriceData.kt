/*
 * Carries three string values and the plan-type groups that MemberPlanPresentation looks up.
 */
package com.jz.main.data.model

/**
 * Lookups match list entries by type number (1 or 2) or by a buy product_id.
 */
data class MemberPriceData(
    val permanent_play_time: String,
    val point: String,
    val jiao_zi_bi: String,
    val list:List<MemberTypeData>
)
