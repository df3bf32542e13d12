/*
 * Parcelable membership tier carrying purchase options, privilege entries and an optional,
 * nullable game list.
 */
package com.jz.main.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MemberTypeData(
    val type: Int,
    val zhuanxiang_image: String,
    val buy: List<MemberBuyItem>,
    val tequan: List<MemberPrivilege>,
    val game_list: List<MemberGame>?
) : Parcelable
