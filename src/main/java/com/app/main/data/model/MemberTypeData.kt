/*
 * Member type data that is serialized to a Parcel by hand: writeToParcel writes fields in a fixed
 * order and the Parcel constructor reads them back in that same order, so both must change
 * together. Buy items use their own Parcelable code, while privileges and games are written field
 * by field.
 */
package com.app.main.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * 会员类型数据
 */
data class MemberTypeData(
    val type: Int,
    val zhuanxiang_image: String,
    val buy: List<MemberBuyItem>,
    val tequan: List<MemberPrivilege>,
    val game_list: List<MemberGame>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        mutableListOf<MemberBuyItem>().apply {
            // Each list is preceded by its size, so a size of 2 read here means two buy items are
            // read next.
            repeat(parcel.readInt()) {
                add(parcelableCreator<MemberBuyItem>().createFromParcel(parcel))
            }
        },
        mutableListOf<MemberPrivilege>().apply {
            repeat(parcel.readInt()) {
                add(MemberPrivilege(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!))
            }
        },
        if (parcel.readInt() != 0) {
            mutableListOf<MemberGame>().apply {
                repeat(parcel.readInt()) {
                    add(MemberGame(parcel.readInt(), parcel.readString()!!, parcel.readString()!!))
                }
            }
        } else {
            null
        }
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(zhuanxiang_image)
        dest.writeInt(buy.size);buy.forEach { it.writeToParcel(dest, flags) }
        // Privilege fields are written as title, image, sub_title, and the reader passes them
        // positionally to MemberPrivilege in that order.
        dest.writeInt(tequan.size);tequan.forEach { dest.writeString(it.title);dest.writeString(it.image);dest.writeString(it.sub_title) }
        if (game_list != null) {
            dest.writeInt(1)
            dest.writeInt(game_list.size)
            game_list.forEach { dest.writeInt(it.id);dest.writeString(it.name);dest.writeString(it.image) }
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MemberTypeData> {
        override fun createFromParcel(parcel: Parcel): MemberTypeData {
            return MemberTypeData(parcel)
        }

        override fun newArray(size: Int): Array<MemberTypeData?> {
            return arrayOfNulls(size)
        }
    }
}
