package com.eldarex.main.data.repository

/**
 * The annotations give the wire names, and every field may be null.
 */
data class ProfileUpdate(@T2.b("nickname") private val nickname: String?, @T2.b("avatar_id") private val avatarId: Int?, @T2.b("avatar") private val avatar: String?)
