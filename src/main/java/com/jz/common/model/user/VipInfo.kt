/*
 * Holds one VIP entry: its type, a status code and an expiry time kept as a string.
 */
package com.jz.common.model.user

data class VipInfo(val vip_type: Int, val status: Int, val expire_time: String)
