/*
 * Holds a tag's id, name and color string, and lets Android pass it between components through a
 * Parcel.
 */
package com.app.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class GameHistoryTag(
    val tag_id: Int,
    val tag_name: String,
    val tag_colors: String
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; a null string in the parcel throws
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tag_id)
        parcel.writeString(tag_name)
        parcel.writeString(tag_colors)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameHistoryTag> =
            object : Parcelable.Creator<GameHistoryTag> {
                override fun createFromParcel(parcel: Parcel): GameHistoryTag =
                    GameHistoryTag(parcel)

                override fun newArray(size: Int): Array<GameHistoryTag?> = arrayOfNulls(size)
            }
    }
}
