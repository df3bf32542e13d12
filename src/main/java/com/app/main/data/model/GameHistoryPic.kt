/*
 * Holds one picture entry of a game history record and flattens it into a Parcel and back. The
 * parcel constructor reads the six fields in the same order that writeToParcel writes them.
 */
package com.app.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class GameHistoryPic(
    val id: Int,
    val img_type: Int,
    val position_type: Int,
    val url: String,
    val desc: String,
    val tag: String
) : Parcelable {
    /** The camelCase name the screens read position_type under. */
    val positionType: Int get() = position_type

    /**
     * The three string reads are asserted non-null and throw if a slot holds null. writeToParcel
     * only ever writes the non-null strings these fields hold.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * GameHistoryItem calls this directly for each picture, so any change here also changes the
     * layout of item parcels.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(img_type)
        parcel.writeInt(position_type)
        parcel.writeString(url)
        parcel.writeString(desc)
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameHistoryPic> {
        override fun createFromParcel(parcel: Parcel): GameHistoryPic {
            return GameHistoryPic(parcel)
        }

        override fun newArray(size: Int): Array<GameHistoryPic?> {
            return arrayOfNulls(size)
        }
    }
}
