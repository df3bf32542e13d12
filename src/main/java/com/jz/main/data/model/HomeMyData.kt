/*
 * Holds the VIP title, privileges, advert details and menu items; every field is nullable.
 */
package com.jz.main.data.model

data class HomeMyData(val vip_title: String?, val vip_privilege: List<VipPrivilege>?, val advert: Advert?, val advert_image: String?, val items: List<MenuItem>?)
