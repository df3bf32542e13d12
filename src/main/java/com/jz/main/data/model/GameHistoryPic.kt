/*
 * Parcelable record for one game history image, where @Parcelize generates the parcel code so the
 * record can be passed in a Bundle.
 */
package com.jz.main.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameHistoryPic(
    val id: Int,                // ID
    val img_type: Int,              // 图片类型
    val position_type: Int,  // 位置类型
    val url: String,         // 图片URL
    val desc: String,            // 图片描述
    val tag: String         // 图片标签
) : Parcelable
