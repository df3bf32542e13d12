/*
 * Immutable Parcelable record pairing an id with a name and image string.
 */
package com.jz.main.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MemberGame(
    val id: Int,
    val name: String,
    val image: String
) : Parcelable
