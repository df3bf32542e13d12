/*
 * Gson request body for a profile edit; Gson omits null fields by default.
 */
package com.eldarex.main.data.repository

import com.google.gson.annotations.SerializedName

data class ProfileUpdate(@SerializedName("nickname") private val nickname: String?, @SerializedName("avatar_id") private val avatarId: Int?, @SerializedName("avatar") private val avatar: String?)
