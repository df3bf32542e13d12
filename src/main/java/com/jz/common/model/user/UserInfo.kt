/*
 * Holds one user's profile; most fields are nullable, and vip lists VipInfo entries.
 */
package com.jz.common.model.user

data class UserInfo(
    val id: Long,
    val username: String,
    val nickname: String?,
    val avatar: String?,
    val mobile: String?,
    val token: String?,
    val gender: String?,
    val vip_type: Int?,
    val vip: List<VipInfo>?,
    val is_real_name: Int?,
    val teenager: Int?
)
