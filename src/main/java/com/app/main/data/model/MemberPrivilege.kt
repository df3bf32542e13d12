/*
 * Holds one privilege's title, image and sub_title, all required strings.
 */
package com.app.main.data.model

data class MemberPrivilege(
    val title: String,
    val image: String,
    val sub_title: String
)
