/*
 * Immutable data holder in which every field, lists included, is nullable, so readers must handle
 * each one being absent.
 */
package com.app.main.data.model

data class HomeMyData(
    val vip_title: String?,
    val vip_privilege: List<VipPrivilege>?,
    val advert: Advert?,
    val advert_image: String?,
    val items: List<MenuItem>?,
)
