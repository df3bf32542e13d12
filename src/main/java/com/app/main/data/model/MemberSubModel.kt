/*
 * One subscription entry; unlike the save models, every constructor field is required and
 * non-nullable.
 */
package com.app.main.data.model

data class MemberSubModel(
    val id: Long,
    val google_id: String,
    val base_plan_id: String,
    val next_sub_time: String,
    val price: Double,
    val purchase_token: String,
    val status: Int,
    val value: Int,
    val vip_type: Int,
    val level :Int
)
