package com.jz.main.data.model

data class MemberPrivilege(
    val title: String,
    val image: String,
    val sub_title: String
)
