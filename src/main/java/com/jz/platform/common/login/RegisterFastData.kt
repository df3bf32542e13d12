/*
 * Holds the username, password and user id returned by fast registration, made Parcelable by hand.
 */
package com.jz.platform.common.login

import android.os.Parcel
import android.os.Parcelable

data class RegisterFastData(
    val username: String,
    val password: String,
    private val user_id: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(password)
        parcel.writeInt(user_id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterFastData> = object : Parcelable.Creator<RegisterFastData> {
            override fun createFromParcel(parcel: Parcel): RegisterFastData {
                // Fields are read in the order writeToParcel writes them: username, password, then
                // user_id. The !! relies on both strings having been written non-null.
                return RegisterFastData(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<RegisterFastData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
