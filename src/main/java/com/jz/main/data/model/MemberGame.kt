package com.jz.main.data.model

/**
 * Not Parcelable, unlike MemberBuyItem, so it cannot be put into a Bundle directly.
 */
data class MemberGame(
    val id: Int,
    val name: String,
    val image: String
)
