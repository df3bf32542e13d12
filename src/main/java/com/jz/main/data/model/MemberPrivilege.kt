/*
 * Parcelable privilege entry made of title, image and subtitle strings.
 */
package com.jz.main.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MemberPrivilege(
    val title: String,
    val image: String,
    val sub_title: String
) : Parcelable
