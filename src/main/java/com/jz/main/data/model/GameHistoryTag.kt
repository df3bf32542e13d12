/*
 * Parcelable game history tag holding an ID, name and colors, where @Parcelize generates its
 * parcel code.
 */
package com.jz.main.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameHistoryTag(
    val tag_id: Int,       // 标签ID
    val tag_name: String,      // 标签名称
    val tag_colors: String     // 标签颜色
): Parcelable
