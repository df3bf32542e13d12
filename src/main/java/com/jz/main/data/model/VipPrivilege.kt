/*
 * Holds one VIP privilege as a title paired with an image string.
 */
package com.jz.main.data.model

data class VipPrivilege(
    val title: String,
    val image: String
)
